/*
 * A base view that binds a caller-supplied adapter and layout manager to a RecyclerView once the
 * view components are initialised. It finds the list by the recyclerView id inside the root view,
 * or uses the root itself when the root is a RecyclerView.
 */
package com.tortevio.waterbalance.core.view;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.R;

public class BaseLoadListDataView<L> extends BaseComponentView<L> {

    protected RecyclerView.Adapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;

    public BaseLoadListDataView(int layoutId, RecyclerView.Adapter adapter, RecyclerView.LayoutManager
        layoutManager) {
        super(layoutId);
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void initViewComponents(View rootView) {
        // The super call must come first so the root view is stored before the list is looked up.
        super.initViewComponents(rootView);

        recyclerView = (RecyclerView) rootView
            .findViewById(R.id.recyclerView);
        // The fallback applies only when no child with that id exists. The layout must provide one
        // or the other, or the calls below act on null.
        if (recyclerView == null && rootView instanceof RecyclerView) {
            recyclerView = (RecyclerView) rootView;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVisibility(View.VISIBLE);

        // Subclasses add dividers by overriding getRecyclerDividerDecorator, and the default null
        // adds none. Each call to initViewComponents adds the decoration again to the list it
        // finds.
        RecyclerView.ItemDecoration recyclerViewItemDecoration = getRecyclerDividerDecorator();
        if(recyclerViewItemDecoration != null) {
            recyclerView.addItemDecoration(recyclerViewItemDecoration);
        }
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void setPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        // Only valid after initViewComponents has set recyclerView.
        recyclerView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    protected RecyclerView.ItemDecoration getRecyclerDividerDecorator() {
        return null;
    }
}
