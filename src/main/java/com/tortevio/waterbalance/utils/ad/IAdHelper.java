/*
 * Declares the two calls the app makes on an ad helper: setup and interstitial display.
 */
package com.tortevio.waterbalance.utils.ad;

import android.content.Context;

public interface IAdHelper {

    void init(Context context);

    void displayInterstitialIfPossible(Context context);
}
