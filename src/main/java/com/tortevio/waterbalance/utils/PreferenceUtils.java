/*
 * Static getters and setters over the app's default SharedPreferences, one key per setting: water
 * target, reminder window, units, user profile, prompt flags and timestamps. Each call fetches the
 * default preferences again through the given Context, so the class itself holds no state. Setters
 * write with apply(), which updates the in-memory values at once and saves them in the background,
 * so a getter called right after a setter already sees the new value. Each getter supplies its own
 * default, and callers get that default until the matching setter has run.
 */
package com.tortevio.waterbalance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    /**
     * Returns 2500 until a target has been stored. The value is kept exactly as given, and the
     * widget passes it through MetricsUtil.getConvertedValue for display.
     */
    public static int getWaterTarget(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("waterTarget", 2500);
    }

    public static void setWaterTarget(Context ctx, int target) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        pref.edit().putInt("waterTarget", target).apply();
    }

    /**
     * Notifications count as enabled while the key has never been written.
     */
    public static boolean isNotificationEnabled(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("notificationEnabled", true);
    }

    public static void setNotificationEnabled(Context ctx, boolean enabled) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        pref.edit().putBoolean("notificationEnabled", enabled).apply();
    }

    /**
     * Reads the "measurementUnit" key that setMetrics writes; true means imperial, and false is
     * returned when nothing has been stored.
     */
    public static boolean isImperialMetrics(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("measurementUnit", false);
    }

    /**
     * Stores useImperial unchanged, so passing true makes isImperialMetrics return true.
     */
    public static void setMetrics(Context ctx, boolean useImperial) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        pref.edit().putBoolean("measurementUnit", useImperial).apply();
    }

    /**
     * Returns the reminder start as a string, "10:00" when unset. Neither this getter nor its
     * setter checks the format, so callers must store the same format they later parse.
     */
    public static String getStartDayTime(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("reminderStartTime", "10:00");
    }

    /**
     * Pairs with getStartDayTime and defaults to "21:00".
     */
    public static String getEndayTime(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("reminderEndTime", "21:00");
    }

    public static void setStartDayTime(Context ctx, String time) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("reminderStartTime", time);
        editor.apply();
    }

    public static void setEndayTime(Context ctx, String time) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("reminderEndTime", time);
        editor.apply();
    }

    /**
     * The tutorial, ad, rate and referrer flags all default to true, so each prompt is allowed
     * until its setter stores false.
     */
    public static boolean canShowTutorial(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("canShowTutorial", true);
    }

    public static void setCanShowTutorial(Context ctx, boolean canShow) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("canShowTutorial", canShow);
        editor.apply();
    }

    public static void setAdLastShownTime(Context ctx, long time) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("adLastShownTime", time);
        editor.apply();
    }

    /**
     * Returns -1 until setAdLastShownTime has run.
     */
    public static long getAdLastShownTime(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong("adLastShownTime", -1);
    }

    public static void setCanShowAd(Context ctx, boolean canShow) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("canShowAd", canShow);
        editor.apply();
    }

    public static boolean canShowAd(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("canShowAd", true);
    }

    public static void setCanShowRate(Context ctx, boolean canShow) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("canShowRate", canShow);
        editor.apply();
    }

    public static boolean canShowRate(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("canShowRate", true);
    }

    /**
     * Writes the "canShowReferrer" key that canShowReferrer reads.
     */
    public static void setCanShowShareReferrer(Context ctx, boolean canShow) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("canShowReferrer", canShow);
        editor.apply();
    }

    public static boolean canShowReferrer(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("canShowReferrer", true);
    }

    public static void setUserWeight(Context ctx, int weight) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("weight", weight);
        editor.apply();
    }

    /**
     * -1 marks an unset weight, as it does for activity and cups position; a stored -1 cannot be
     * told apart from no value.
     */
    public static int getUserWeight(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("weight", -1);
    }

    public static void setUserGender(Context ctx, boolean isMale) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("gender", isMale);
        editor.apply();
    }

    /**
     * With no stored value the user is reported as male.
     */
    public static boolean isMale(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("gender", true);
    }

    public static void setUserActivity(Context ctx, int activity) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("activity", activity);
        editor.apply();
    }

    public static int getUserActivity(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("activity", -1);
    }

    /**
     * Returns null when no URL has been stored, so callers must check the result before using it.
     */
    public static String getReferralUrl(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString("referralUrl", null);
    }

    public static void setReferralUrl(Context ctx, String url) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("referralUrl", url);
        editor.apply();
    }

    public static int getLastCupsPosition(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("cupsPosition", -1);
    }

    public static void setLastCupsPosition(Context ctx, int position) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("cupsPosition", position);
        editor.apply();
    }

    /**
     * Defaults to 0, unlike the -1 of getAdLastShownTime, so code that compares either value must
     * handle that value's own default.
     */
    public static long getLastNotificationTime(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong("lastNotificationTime", 0);
    }

    public static void setLastNotificationTime(Context ctx, long time) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("lastNotificationTime", time);
        editor.apply();
    }
}
