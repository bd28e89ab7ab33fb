/*
 * Shows toasts through the application context held by WaterApplication. The last toast is kept in
 * a static field, so a new message cancels the previous one instead of queueing behind it.
 */
package com.tortevio.waterbalance.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.tortevio.waterbalance.WaterApplication;

public class Toaster {

    private static Toast toast;

    public static void show(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * Resolves the string resource before delegating.
     */
    public static void show(@StringRes int resId, int duration) {
        show(WaterApplication.getInstance().getString(resId), duration);
    }

    public static void show(String message, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(WaterApplication.getInstance(), message, duration);
        toast.show();
    }
}
