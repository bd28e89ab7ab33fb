/*
 * Converts volumes and weights between metric values and the user's chosen display units. It reads
 * the imperial preference through PreferenceUtils on every call, so a setting change applies at
 * once. A single application-scoped instance is injected with a Context.
 */
package com.tortevio.waterbalance.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.scope.ApplicationScope;

import javax.inject.Inject;

@ApplicationScope
public class MetricsUseCase implements IMetricsUseCase {

    @NonNull
    private final Context context;

    @Inject
    public MetricsUseCase(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public boolean isMetricSystem() {
        return !PreferenceUtils.isImperialMetrics(context);
    }

    @Override
    public int getConvertedValue(float value) {
        if (isMetricSystem()) {
            return (int) value;
        } else {
            // Casts before dividing, so integer division truncates: 500 ml gives 16, and anything
            // under 30 ml gives 0.
            return ((int) value) / 30;
        }
    }

    @Override
    public int getConvertedWeightValue(float value) {
        if (isMetricSystem()) {
            return (int) value;
        } else {
            // Uses 2.2 pounds per kilogram, so 70 kg shows as 154.
            return (int) (value * 2.2f);
        }
    }

    @Override
    public float getConvertedToKgWeightValue(float value) {
        if (isMetricSystem()) {
            return value;
        } else {
            return value / 2.2f;
        }
    }

    @Override
    public int getMlValue(float value) {
        if (isMetricSystem()) {
            return (int) value;
        } else {
            // Inverse of getConvertedValue at 30 ml per ounce, so 16 gives 480 ml, not the 500 it
            // came from.
            return (int) (value * 30);
        }
    }

    @Override
    public String getMetricsShortName() {
        return context.getString(isMetricSystem() ? R.string.mililitters : R.string.uncia);
    }
}
