/*
 * View for the cups history screen. It passes the activity layout and the injected adapter and
 * layout manager to the list base class, and it also looks up a view to show when there is no
 * data.
 */
package com.tortevio.waterbalance.settings.cups_history.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.core.view.BaseLoadListDataView;
import com.tortevio.waterbalance.settings.cups_history.presenters.ICupsHistoryActionsListener;

import javax.inject.Inject;

@ActivityScope
public class CupsHistoryView extends BaseLoadListDataView<ICupsHistoryActionsListener> {
    private View noDataView;

    @Inject
    public CupsHistoryView(@NonNull RecyclerView.Adapter adapter,
                         @NonNull RecyclerView.LayoutManager layoutManager) {
        super(R.layout.activity_cups_history, adapter, layoutManager);
    }

    @Override
    public void initViewComponents(View v) {
        super.initViewComponents(v);
        noDataView = v.findViewById(R.id.no_data_view);
    }

    public void showNoDataView() {
        // Works only after initViewComponents has set noDataView. This method only makes the view
        // visible, and nothing here hides it again.
        noDataView.setVisibility(View.VISIBLE);
    }
}
