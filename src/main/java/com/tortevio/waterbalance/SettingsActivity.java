/*
 * Shows and edits app settings: the unit of measure, the daily water goal, the notification
 * toggle, and links to the cup editor, cup history, wake-up settings, onboarding, sharing and
 * rating. The daily goal round-trips through PreferenceUtils. onResume and unit changes reload the
 * field from the stored target as converted by MetricsUtil, and onPause writes the field's number
 * back after converting it with getMlValue. Every row click goes through the single onClick
 * switch. History resets go through a confirmation dialog that calls DbHelper.
 */
package com.tortevio.waterbalance;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorActivity;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryActivity;
import com.tortevio.waterbalance.ui.settings.WakeUpPreferenceActivity;
import com.tortevio.waterbalance.utils.MetricsUtil;
import com.tortevio.waterbalance.utils.PreferenceUtils;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView measureUnitTextView;
    private TextView dailyGoalMetric;
    /**
     * Declared as a TextView but assigned the layout's EditText; onPause reads the typed goal from
     * it.
     */
    private TextView dailyGoalEditText;
    private SwitchCompat notificationSwitch;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        WaterApplication.getAnalyticsTracker().trackScreen(this, "Settings");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        notificationSwitch = (SwitchCompat) findViewById(R.id.prefs_pushes_switch);
        dailyGoalMetric = (TextView) findViewById(R.id.preferences_daily_goal_metric);
        dailyGoalEditText = (EditText) findViewById(R.id.preferences_daily_goal);
        measureUnitTextView = (TextView) findViewById(R.id.preferences_unit);
        // Set once here; the unit popup updates it later.
        measureUnitTextView.setText(PreferenceUtils.isImperialMetrics(this)
                ? R.string.pref_unit_of_measure_entries_imperial
                : R.string.pref_unit_of_measure_entries_metric);

        findViewById(R.id.prefs_unit_layout).setOnClickListener(this);
        findViewById(R.id.prefs_notification_layout).setOnClickListener(this);
        findViewById(R.id.prefs_night_layout).setOnClickListener(this);
        findViewById(R.id.prefs_water_goal_layout).setOnClickListener(this);
        findViewById(R.id.prefs_clear_all_history).setOnClickListener(this);
        findViewById(R.id.prefs_reset_day_history).setOnClickListener(this);
        findViewById(R.id.prefs_cups_editor_layout).setOnClickListener(this);
        findViewById(R.id.prefs_onboarding).setOnClickListener(this);
        findViewById(R.id.prefs_share_app).setOnClickListener(this);
        findViewById(R.id.prefs_rate_app).setOnClickListener(this);
        findViewById(R.id.prefs_cups_history_layout).setOnClickListener(this);

        notificationSwitch.setChecked(PreferenceUtils.isNotificationEnabled(this));
        // Each change is saved immediately, including the toggle made by tapping the notification
        // row.
        notificationSwitch.setOnCheckedChangeListener(
                (compoundButton, isChecked) -> PreferenceUtils.setNotificationEnabled(SettingsActivity.this, isChecked));

        // Also refreshed in updatePreferencesValues on every resume and unit change.
        dailyGoalMetric.setText(MetricsUtil.getMetricsShortName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up a target changed elsewhere, such as by the onboarding
        // screen launched from here.
        updatePreferencesValues();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prefs_unit_layout:
                showPopupMenu();
                break;
            case R.id.prefs_reset_day_history:
                // true clears only today's records; false clears the whole history.
                showResetDayHistoryDialog(getString(R.string.reset_day_history), true);
                break;
            case R.id.prefs_clear_all_history:
                showResetDayHistoryDialog(getString(R.string.reset_all_history), false);
                break;
            case R.id.prefs_cups_editor_layout:
                startActivity(CupsEditorActivity.createIntent(this));
                break;
            case R.id.prefs_onboarding:
                startActivity(OnboardActivity.createIntent(this, false));
                break;
            case R.id.prefs_share_app:
                // The share event is logged even when sendShareIntent returns early for lack of a
                // referral URL.
                sendShareIntent();
                WaterApplication.getAnalyticsTracker().trackEvent("share", "");
                break;
            case R.id.prefs_rate_app:
                openAppInPlayStore();
                break;
            case R.id.prefs_water_goal_layout:
                showKeyboard();
                break;
            case R.id.prefs_notification_layout:
                // Flipping the switch fires its listener, which saves the setting; the event then
                // reads the new state.
                notificationSwitch.setChecked(!notificationSwitch.isChecked());

                WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Notification changed",
                        (notificationSwitch.isChecked() ? "Enabled" : "Disabled"));
                break;
            case R.id.prefs_night_layout:
                startActivity(WakeUpPreferenceActivity.createIntent(this));
                break;
            case R.id.prefs_cups_history_layout:
                startActivity(CupsHistoryActivity.createIntent(this));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
        // Saves on every pause; an empty field leaves the stored target unchanged.
        String waterValue = dailyGoalEditText.getText().toString();
        if (!TextUtils.isEmpty(waterValue)) {
            PreferenceUtils.setWaterTarget(this, MetricsUtil.getMlValue(this, Integer.parseInt(waterValue)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up closes the screen; other items go to the default handling.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showPopupMenu() {
        PopupMenu popup = new PopupMenu(this, measureUnitTextView);
        popup.inflate(R.menu.menu_prefs_popup);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any item other than imperial stores metric.
                PreferenceUtils.setMetrics(SettingsActivity.this, item.getItemId() == R.id.imperial);
                String label = item.getItemId() == R.id.imperial
                        ? getString(R.string.pref_unit_of_measure_entries_imperial)
                        : getString(R.string.pref_unit_of_measure_entries_metric);
                measureUnitTextView.setText(label);
                // The goal field is reloaded from the stored target in the new unit, so text typed
                // but not yet saved by onPause is replaced.
                updatePreferencesValues();

                WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Metric changed", label);
                return false;
            }
        });
        popup.show();
    }

    private void updatePreferencesValues() {
        dailyGoalEditText.setText("" + MetricsUtil.getConvertedValue(this, PreferenceUtils.getWaterTarget(this)));
        dailyGoalMetric.setText(MetricsUtil.getMetricsShortName(this));
    }

    private void showResetDayHistoryDialog(String message, final boolean isDayHistory) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.reset))
                .setMessage(message)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The flag chosen by the caller decides which DbHelper clear runs when the
                        // user confirms.
                        if (isDayHistory) {
                            WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Reset day history");
                            DbHelper.getInstance(SettingsActivity.this).clearTodayWater();
                        } else {
                            WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Reset all history");
                            DbHelper.getInstance(SettingsActivity.this).clearAllWater();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();

        // Requests that the soft keyboard be shown along with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

        // AlertDialog creates its buttons during show(), so recolouring has to come after the show
        // call.
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.gray));
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.action_bar));
        //noinspection ConstantConditions
        int alertTitleId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null,  null);
        TextView alertTitle = (TextView) alertDialog.findViewById(alertTitleId);
        alertTitle.setTextColor(getResources().getColor(R.color.action_bar));
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles the keyboard on; focus then moves to the goal field so typing goes
        // there.
        imm.toggleSoftInputFromWindow(dailyGoalEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        dailyGoalEditText.requestFocus();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called from onPause so the keyboard does not stay open after leaving the screen.
        imm.hideSoftInputFromWindow(dailyGoalEditText.getWindowToken(), 0);
    }

    private void openAppInPlayStore() {
        WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Rate app");
        // The flag is stored before the store is opened.
        PreferenceUtils.setCanShowRate(this, false);

        final String appPackageName = getPackageName();
        try {
            // The market: scheme needs an installed store app; when none handles it,
            // ActivityNotFoundException triggers the web link instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void sendShareIntent() {
        String referrerUrl = PreferenceUtils.getReferralUrl(this);
        // With no stored referral URL, nothing is shared and the share flag is left as it was.
        if (TextUtils.isEmpty(referrerUrl)) {
            return;
        }

        WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Share referral url");
        PreferenceUtils.setCanShowShareReferrer(this, false);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The referral URL is inserted into the share_text format string.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, referrerUrl));
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
    }

}
