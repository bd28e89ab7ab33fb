/*
 * Callback with one no-argument notice that data has changed.
 */
package com.tortevio.waterbalance.utils;

public interface DataListener {

    void onDataChanged();
}
