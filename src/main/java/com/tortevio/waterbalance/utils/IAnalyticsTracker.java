/*
 * Contract for reporting a viewed screen with its Activity and category/action events, with an
 * optional label.
 */
package com.tortevio.waterbalance.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IAnalyticsTracker {
    void trackScreen(Activity activity, @NonNull String screenName);

    void trackEvent(@NonNull String category, @NonNull String action);

    void trackEvent(@NonNull String category, @NonNull String action, @Nullable String label);
}
