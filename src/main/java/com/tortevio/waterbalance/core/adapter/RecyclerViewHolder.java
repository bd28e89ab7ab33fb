package com.tortevio.waterbalance.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.core.view.BaseDataView;

/**
 * RecyclerView view holder
 * @param <View> type of the wrapped view
 */
public class RecyclerViewHolder<View extends BaseDataView> extends RecyclerView.ViewHolder {

    public View view;

    public RecyclerViewHolder(View view) {
        // RecyclerView gets the root view, and the wrapper is kept for binding.
        super(view.getRootView());
        this.view = view;
    }
}
