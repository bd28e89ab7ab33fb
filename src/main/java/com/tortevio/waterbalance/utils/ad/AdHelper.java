/*
 * Implements IAdHelper with an empty constructor and empty methods, so calls to it have no effect.
 */
package com.tortevio.waterbalance.utils.ad;

import android.content.Context;

public class AdHelper implements IAdHelper {

    public AdHelper(Context context) {
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void displayInterstitialIfPossible(Context context) {

    }
}
