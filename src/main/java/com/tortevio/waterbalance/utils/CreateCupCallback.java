package com.tortevio.waterbalance.utils;

/**
 * Called with an int id on success. No failure method is declared.
 */
public interface CreateCupCallback {

    void onSuccess(int id);

}
