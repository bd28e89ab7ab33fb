/*
 * Shows the drunk-water cups as a list with one header row in front: position 0 is the header, and
 * each later position p shows items[p-1]. getItemViewType picks a view type from the position, and
 * createView and getViewBinder both switch on that type. Item rows are bound by the injected
 * binder and the header by a binder that does nothing.
 */
package com.tortevio.waterbalance.settings.cups_history.adapter;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.core.adapter.MVPAdapter;
import com.tortevio.waterbalance.core.adapter.ViewBinder;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.view.BaseDataView;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.ICupsHistoryActionsListener;
import com.tortevio.waterbalance.settings.cups_history.view.CupsHistoryItemView;
import com.tortevio.waterbalance.settings.cups_history.view.CupsHistoryListHeader;
import com.tortevio.waterbalance.settings.cups_history.viewmodel.DrinkedWaterViewModel;

import javax.inject.Inject;

@ActivityScope

public class CupsHistoryRecyclerAdapter extends MVPAdapter<DrinkedWaterCup, BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>> {
    @NonNull
    private final ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup> viewBinder;
    /**
     * getItemViewType returns only these two values, and createView and getViewBinder treat any
     * value other than VIEW_TYPE_HEADER as an item.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;

    @Inject

    public CupsHistoryRecyclerAdapter(@NonNull ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup> viewBinder) {
        super();
        this.viewBinder = viewBinder;
    }

    @Override
    protected BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener> createView(int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new CupsHistoryListHeader<>();
        } else {
            return new CupsHistoryItemView();
        }
    }

    @Override
    protected ViewBinder<BaseDataView<DrinkedWaterViewModel, ICupsHistoryActionsListener>, DrinkedWaterCup> getViewBinder(int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header shows no data, so its binder ignores the view, data and position it is
            // given.
            return (v, d, p) -> {
            };
        } else {
            return viewBinder;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: with 3 stored items the list reports 4 rows, and with none
        // it still reports 1, so the header stays visible on an empty list.
        return super.getItemCount() + 1;
    }

    @NonNull
    @Override
    public DrinkedWaterCup getItem(int position) {
        // Position 0 is the header and has no cup, so callers get null there; other positions
        // shift down by one, e.g. position 1 reads items[0].
        if (position == 0) {
            return null;
        }
        return items.get(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }
}
