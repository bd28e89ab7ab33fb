/*
 * Static counterparts of the MetricsUseCase conversions that take a Context on each call and read
 * the imperial preference every time, using the same 30 ml per ounce and 2.2 pounds per kilogram.
 * DialogUtils relies on getMlValue, getConvertedValue and getMetricsShortName to check cup sizes
 * and phrase limits.
 */
package com.tortevio.waterbalance.utils;

import android.content.Context;

import com.tortevio.waterbalance.R;

@Deprecated
public class MetricsUtil {

    private static boolean isMetricSystem(Context context) {
        return !PreferenceUtils.isImperialMetrics(context);
    }

    public static int getConvertedValue(Context context, float value) {
        if (isMetricSystem(context)) {
            return (int) value;
        } else {
            return ((int) value) / 30;
        }
    }

    public static int getConvertedWeightValue(Context context, float value) {
        if (isMetricSystem(context)) {
            return (int) value;
        } else {
            return (int) (value * 2.2f);
        }
    }

    public static float getConvertedToKgWeightValue(Context context, float value) {
        if (isMetricSystem(context)) {
            return value;
        } else {
            // Dividing by 2.2 turns a pound value back into kilograms, so 154 lb gives 70 kg.
            return value / 2.2f;
        }
    }

    public static int getMlValue(Context context, float value) {
        if (isMetricSystem(context)) {
            return (int) value;
        } else {
            return (int) (value * 30);
        }
    }

    public static String getMetricsShortName(Context context) {
        return context.getString(isMetricSystem(context) ? R.string.mililitters : R.string.uncia);
    }

}
