/*
 * Declares one no-argument callback, onDataUpdate, that implementers must provide.
 */
package com.tortevio.waterbalance.db.listener;

public interface DataListener {
    void onDataUpdate();
}
