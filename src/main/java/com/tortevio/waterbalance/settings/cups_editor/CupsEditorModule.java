/*
 * Binds the cups-editor screen's pieces for injection. Several methods expose a concrete class
 * under an interface type: the use case, the presenter as DataListener, and the recycler adapter
 * as both a RecyclerView.Adapter and a data adapter. The activity-scoped view binder connects list
 * rows to the presenter. It hands each Cup through the converter before display. Three named
 * IChangeCupView bindings differ only in their title, message and confirm-button strings, and a
 * qualifier picks one at each injection point.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.adapter.CupsEditorRecyclerAdapter;
import com.tortevio.waterbalance.settings.cups_editor.converters.CupsEditorConverter;
import com.tortevio.waterbalance.settings.cups_editor.presenters.CupsEditorPresenter;
import com.tortevio.waterbalance.settings.cups_editor.presenters.ICupsEditorActionsListener;
import com.tortevio.waterbalance.settings.cups_editor.usecases.CupsEditorUseCase;
import com.tortevio.waterbalance.settings.cups_editor.usecases.ICupsEditorUseCase;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;
import com.tortevio.waterbalance.utils.ChangeCupView;
import com.tortevio.waterbalance.utils.DataListener;
import com.tortevio.waterbalance.utils.IChangeCupView;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

@Module
public class CupsEditorModule {

    /**
     * Lets code that asks for ICupsEditorUseCase get the CupsEditorUseCase implementation.
     */
    @Provides
    ICupsEditorUseCase provideDealDataUseCase(@NonNull CupsEditorUseCase ceuc) {
        return ceuc;
    }

    /**
     * The presenter serves as the DataListener, so data callbacks arrive at the same presenter
     * that drives the screen.
     */
    @Provides
    DataListener provideDataListener(@NonNull CupsEditorPresenter presenter) {
        return presenter;
    }

    /**
     * The same adapter class is exposed both as a RecyclerView.Adapter for the list and, below, as
     * an IDataAdapter for the activity.
     */
    @Provides
    RecyclerView.Adapter provideDealBaseSingleTypeAdapter(@NonNull CupsEditorRecyclerAdapter adapter) {
        return adapter;
    }

    @Provides
    IDataAdapter<List<Cup>> provideDataAdapter(@NonNull CupsEditorRecyclerAdapter adapter) {
        return adapter;
    }

    /**
     * Activity-scoped, so all rows share one binder for the life of the component.
     */
    @ActivityScope
    @Provides
    ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup> provideViewBinder(
            @NonNull final CupsEditorPresenter presenter,
            @NonNull final IDataConverter<Cup, CupItemViewModel> converter) {
        return new ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup>() {
            @Override
            public void bindData(BaseDataView<CupItemViewModel, ICupsEditorActionsListener> view, Cup data, int position) {
                // The listener is set again on each bind because a recycled row view may have been
                // bound before.
                view.setActionsListener(presenter);
                // Each row shows a CupItemViewModel built from its Cup, not the Cup itself.
                view.displayData(converter.convert(data));
            }
        };
    }

    @ActivityScope
    @Provides
    RecyclerView.LayoutManager provideLayoutManager(@NonNull Context context) {
        // Lays the cups out in a single vertical list.
        return new LinearLayoutManager(context);
    }

    @ActivityScope
    @Provides
    @Named("addCupView")
    IChangeCupView provideAddCupView(@NonNull Context context, @NonNull LayoutInflater inflater) {
        // The add dialog passes null as its message and shows only a title and an "add" button.
        return new ChangeCupView(inflater, context.getString(R.string.add_new_cup_dialog), null, context.getString(R.string.add));
    }

    @ActivityScope
    @Provides
    @Named("changeCupView")
    IChangeCupView provideChangeCupView(@NonNull Context context, @NonNull LayoutInflater inflater) {
        // Uses the same dialog class as add, with the edit title and a save button.
        return new ChangeCupView(inflater, context.getString(R.string.edit_cup_size), null, context.getString(R.string.action_save));
    }

    @ActivityScope
    @Provides
    @Named("deleteCupView")
    IChangeCupView provideDeleteCupView(@NonNull Context context, @NonNull LayoutInflater inflater) {
        // The only dialog of the three with a message, asking the user to confirm deletion.
        return new ChangeCupView(inflater, context.getString(R.string.cups_delete), context.getString(R.string.delete_cup_dialog_text), context.getString(R.string.sure));
    }

    @ActivityScope
    @Provides
    IDataConverter<Cup, CupItemViewModel> cupItemConverter(@NonNull CupsEditorConverter converter) {
        return converter;
    }
}
