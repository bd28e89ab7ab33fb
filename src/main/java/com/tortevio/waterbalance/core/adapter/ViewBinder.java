package com.tortevio.waterbalance.core.adapter;

/**
 * View binder interface
 * @param <V> type of view
 * @param <D> type of data
 */
public interface ViewBinder<V, D> {
    /**
     * Bind data to views
     * @param view view instance
     * @param item data instance
     * @param position position in adapter
     */
    void bindData(V view, D item, int position);
}
