/*
 * Lists cups in a RecyclerView with one extra header row in front: position 0 is the header and
 * every later position n shows the cup at items[n-1]. The view type chosen for a position decides
 * both which view createView builds and which binder getViewBinder returns. The header gets a
 * CupsEditorListHeader with a do-nothing binder, while cup rows get a CupsEditorItemView and the
 * injected viewBinder.
 */
package com.tortevio.waterbalance.settings.cups_editor.adapter;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.core.adapter.MVPAdapter;
import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.presenters.ICupsEditorActionsListener;
import com.tortevio.waterbalance.settings.cups_editor.view.CupsEditorItemView;
import com.tortevio.waterbalance.settings.cups_editor.view.CupsEditorListHeader;
import com.tortevio.waterbalance.settings.cups_editor.viewmodel.CupItemViewModel;

import javax.inject.Inject;

@ActivityScope
public class CupsEditorRecyclerAdapter extends MVPAdapter<Cup,BaseDataView<CupItemViewModel, ICupsEditorActionsListener>> {

    /**
     * The header is type 0 and cup rows are type 1; getItemViewType, createView and getViewBinder
     * must all agree on these values.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = VIEW_TYPE_HEADER + 1;

    @NonNull
    private final ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup> viewBinder;

    @Inject
    public CupsEditorRecyclerAdapter(@NonNull ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup> viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    protected BaseDataView<CupItemViewModel, ICupsEditorActionsListener> createView(int viewType) {
        if(viewType==VIEW_TYPE_HEADER){
            return new CupsEditorListHeader<>();
        }else {
            return new CupsEditorItemView();
        }
    }

    /**
     * A new anonymous do-nothing binder is created on every header request, while all cup rows
     * share the single injected viewBinder.
     */
    @Override
    protected ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup> getViewBinder(int viewType) {
        if(viewType==VIEW_TYPE_HEADER){
            // The header row has no cup data to bind
            return new ViewBinder<BaseDataView<CupItemViewModel, ICupsEditorActionsListener>, Cup>() {
                @Override
                public void bindData(BaseDataView<CupItemViewModel, ICupsEditorActionsListener> view, Cup data, int itemPosition) {

                }
            };
        }else {
            return viewBinder;
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row: with a base count of 3 this returns 4.
        return super.getItemCount()+1;
    }

    @NonNull
    @Override
    public Cup getItem(int position) {
        // Positions are shifted by one for the header: position 0 yields null, and position 2
        // yields items.get(1).
        if(position==0)
            return null;
        else
            return items.get(position-1);
    }

    @Override
    public int getItemViewType(int position) {
        return position==0? VIEW_TYPE_HEADER:VIEW_TYPE_ITEM;
    }
}
