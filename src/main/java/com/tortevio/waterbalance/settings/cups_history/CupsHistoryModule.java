/*
 * Supplies the objects the cups history screen is built from. The view binder links each row view
 * to the presenter, which acts as its actions listener, and converts each cup into a view model
 * before display. The remaining methods expose concrete classes under the interface or framework
 * types that consumers ask for. CupsHistoryRecyclerAdapter backs both IDataAdapter and
 * RecyclerView.Adapter. Neither of those methods is scoped here, so sharing one instance depends
 * on how that class itself is provided.
 */
package com.tortevio.waterbalance.settings.cups_history;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.usecase.IDataConverter;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.settings.cups_history.adapter.CupsHistoryRecyclerAdapter;
import com.tortevio.waterbalance.settings.cups_history.converters.CupsHistoryConverter;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.CupsHistoryPresenter;
import com.tortevio.waterbalance.settings.cups_history.presenters.ICupsHistoryActionsListener;
import com.tortevio.waterbalance.settings.cups_history.usecases.CupsHistoryUseCase;
import com.tortevio.waterbalance.settings.cups_history.usecases.ICupsHistoryUseCase;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;
import com.tortevio.waterbalance.utils.DataListener;

import dagger.Module;
import dagger.Provides;

import java.util.List;

@Module
public class CupsHistoryModule {

    @Provides
    @ActivityScope
    ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup> provideViewBinder(@NonNull CupsHistoryPresenter actionListener, @NonNull IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel> cupItemConverter){
        // The listener is set on every bind, before the data, so a view bound again gets the same
        // presenter. The position argument is ignored.
        return (view, dataModel, position) -> {
            view.setActionsListener(actionListener);
            // Conversion runs on every bind, and no converted view model is cached.
            view.displayData(cupItemConverter.convert(dataModel));
        };
    }

    @Provides
    @ActivityScope
    RecyclerView.LayoutManager provideLayoutManager(@NonNull Context context){
        // LinearLayoutManager's default orientation is vertical, so rows stack top to bottom.
        return new LinearLayoutManager(context);
    }

    @Provides
    @ActivityScope
    IDataConverter<DrinkedWaterCup, DrinkedWaterViewModel> cupItemConverter(@NonNull CupsHistoryConverter viewModelConverter){
        // Returns the converter unchanged under its interface type. The activity scope keeps one
        // converter per component.
        return viewModelConverter;
    }

    @Provides
    DataListener provideDataListener(@NonNull CupsHistoryPresenter presenter){
        // The presenter itself serves as the DataListener. This binding is unscoped, but it
        // returns whatever presenter instance it is given.
        return presenter;
    }

    @Provides
    IDataAdapter<List<DrinkedWaterCup>> provideDataAdapter(@NonNull CupsHistoryRecyclerAdapter adapter){
        return adapter;
    }

    @Provides
    ICupsHistoryUseCase provideDealDataUseCase(@NonNull CupsHistoryUseCase useCase){
        return useCase;
    }
    @Provides
    RecyclerView.Adapter provideDealBaseSingleTypeAdapter(@NonNull CupsHistoryRecyclerAdapter adapter){
        return adapter;
    }
}
