/*
 * Sends screen views and events to Firebase Analytics as the application-scoped IAnalyticsTracker.
 * Each event goes out under its category as the Firebase event name, with the action and optional
 * data in its parameter bundle.
 */
package com.tortevio.waterbalance.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortevio.waterbalance.core.scope.ApplicationScope;

import javax.inject.Inject;

@ApplicationScope
public class AnalyticsHelper implements IAnalyticsTracker {

    @NonNull
    private final FirebaseAnalytics tracker;

    @Inject
    public AnalyticsHelper(@NonNull Context context) {
        this.tracker = FirebaseAnalytics.getInstance(context);

        // Collection is switched on at every construction, even if it was off before.
        tracker.setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void trackScreen(Activity activity, @NonNull String screenName) {
        // A null class override leaves Firebase to record the activity's own class name.
        tracker.setCurrentScreen(activity, screenName, null);
    }

    @Override
    public void trackEvent(@NonNull String category, @NonNull String event) {
        // Null data means the bundle carries no "Label" entry.
        trackEvent(category, event, null);
    }

    @Override
    public void trackEvent(@NonNull String category, @NonNull String event, @Nullable String data) {
        Bundle bundle = new Bundle();
        bundle.putString("Action", event);
        // Non-empty data goes in as the "Label" parameter.
        if (!TextUtils.isEmpty(data)) {
            bundle.putString("Label", data);
        }
        // Spaces in the category become underscores, so "Cups Editor" would be sent as
        // "Cups_Editor".
        tracker.logEvent(category.replace(" ", "_"), bundle);
    }

}
