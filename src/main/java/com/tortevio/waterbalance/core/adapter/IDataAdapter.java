package com.tortevio.waterbalance.core.adapter;

/**
 * Data adapter interface
 * @param <D> type of data instance
 */
public interface IDataAdapter<D> {
    /**
     * Get data
     * @return data instance
     */
    D getData();
    /**
     * Set data
     * @param data data instance
     */
    void setData(D data);
}
