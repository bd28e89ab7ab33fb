package com.tortevio.waterbalance.utils;

/**
 * Called with the entered cup size on success. No failure method is declared.
 */
public interface CreateCupCallback {

    void onSuccess(int cupSize);

}
