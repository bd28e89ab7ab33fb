/*
 * Collects gender, body weight and an activity value, turns them into a daily water target, and
 * then starts MainActivity. onCreate wires the views and listeners, and initUI prefills them from
 * stored preferences. The popup menus, the weight TextWatcher and the SeekBar each update the
 * shared fields isMale, weightKg and activityHours, then call updateWaterLevel so the WaterView
 * rises as fields are filled. onDoneClicked checks those fields and either saves the target and
 * profile through PreferenceUtils or shakes the missing fields. The modal form hides the toolbar;
 * the non-modal form hides the defaults shortcut, its hint and the water view instead.
 */
package com.tortevio.waterbalance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.tortevio.waterbalance.ui.waterview.WaterView;
import com.tortevio.waterbalance.utils.MetricsUtil;
import com.tortevio.waterbalance.utils.PreferenceUtils;
import com.tortevio.waterbalance.utils.Toaster;

public class OnboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key for the modal flag; onCreate reads it with a default of true.
     */
    private static final String EXTRA_MODAL = "EXTRA_MODAL";

    private boolean isMale;
    /**
     * Mirrors the SeekBar progress; 0 gives no workout bonus in onDoneClicked.
     */
    private int activityHours = 0;
    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative one; it marks "no weight
     * entered", and every check compares against it exactly.
     */
    private float weightKg = Float.MIN_VALUE;
    private boolean isModal;

    private TextView gender;
    private TextView weight;
    private TextView workouts;
    private TextView metrics;
    private WaterView waterView;
    private View genderContainer;
    private View weightContainer;
    private View metricsContainer;
    private SeekBar seekBar;

    /**
     * isModal true gives the first-run layout with the toolbar hidden; SettingsActivity passes
     * false to edit an existing profile.
     */
    public static Intent createIntent(Context context, boolean isModal) {
        Intent intent = new Intent(context, OnboardActivity.class);
        intent.putExtra(EXTRA_MODAL, isModal);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);

        WaterApplication.getAnalyticsTracker().trackScreen(this, "OnBoarding");
        WaterApplication.getAnalyticsTracker().trackEvent("tutorial_begin", "");

        // An intent built without createIntent lacks the extra and therefore gets the modal
        // layout.
        isModal = getIntent().getBooleanExtra(EXTRA_MODAL, true);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.onboarding_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout seekbarLayout = (LinearLayout) findViewById(R.id.onboard_top_container);
        // With the toolbar shown, the top container gets a top margin so it sits below the
        // toolbar.
        if (isModal) {
            getSupportActionBar().hide();
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) seekbarLayout.getLayoutParams();
            lp.setMargins(0, (int) getResources().getDimension(R.dimen.onboard_seekbar_text_margin), 0, 0);
        }

        gender = (TextView) findViewById(R.id.onboard_gender);
        metrics = (TextView) findViewById(R.id.onboard_metrics);
        weight = (TextView) findViewById(R.id.onboard_weight);
        waterView = (WaterView) findViewById(R.id.water_view);
        workouts = (TextView) findViewById(R.id.activity_progress);
        weightContainer = findViewById(R.id.onboard_weight_conteiner);
        genderContainer = findViewById(R.id.onboard_gender_container);
        genderContainer.setOnClickListener(this);
        metricsContainer = findViewById(R.id.weight_select_cointainer);
        metricsContainer.setOnClickListener(this);
        weight.addTextChangedListener(weightTextWatcher);
        findViewById(R.id.onboard_done).setOnClickListener(this);

        TextView defaults = (TextView) findViewById(R.id.onboard_defaults);
        defaults.setOnClickListener(this);

        String text = getString(R.string.onboard_give_me_default);

        // Underlining the whole string makes the defaults label look like a link.
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        defaults.setText(content);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress calls from initUI as well as for drags;
                // progress values outside 0 to 7 update activityHours but leave the label
                // unchanged.
                activityHours = progress;
                switch (progress) {
                    case 0:
                        workouts.setText(R.string.activity_0);
                        break;
                    case 1:
                        workouts.setText(R.string.activity_1);
                        break;
                    case 2:
                        workouts.setText(R.string.activity_2);
                        break;
                    case 3:
                        workouts.setText(R.string.activity_3);
                        break;
                    case 4:
                        workouts.setText(R.string.activity_4);
                        break;
                    case 5:
                        workouts.setText(R.string.activity_5);
                        break;
                    case 6:
                        workouts.setText(R.string.activity_6);
                        break;
                    case 7:
                        workouts.setText(R.string.activity_7);
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The water level is recalculated once, when the drag ends, not on every progress
            // step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateWaterLevel();
            }
        });

        WaterApplication.getAnalyticsTracker().trackEvent("OnBoarding", "Is modal", "" + isModal);

        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, including Up, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onboard_gender_container:
                showGenderPopupMenu();
                break;
            case R.id.weight_select_cointainer:
                showMetricsPopupMenu();
                break;
            case R.id.onboard_done:
                onDoneClicked();
                break;
            case R.id.onboard_defaults:
                // The defaults shortcut skips the calculation: it saves a fixed 3000 target and
                // opens MainActivity without storing gender, weight or activity.
                PreferenceUtils.setWaterTarget(this, 3000);
                startActivity(MainActivity.createIntent(this));
                WaterApplication.getAnalyticsTracker().trackEvent("tutorial_complete", "");
                break;
        }
    }

    private void showMetricsPopupMenu() {
        PopupMenu popup = new PopupMenu(this, metricsContainer);
        popup.inflate(R.menu.menu_weight_metrics);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any item other than lb is treated as kilograms.
                boolean isImperial = item.getItemId() == R.id.lb;
                metrics.setText(isImperial ? getString(R.string.lb) : getString(R.string.kg));
                PreferenceUtils.setMetrics(OnboardActivity.this, isImperial);
                // Without detaching, the rewritten text would reach afterTextChanged and overwrite
                // weightKg with a value derived from the truncated number.
                weight.removeTextChangedListener(weightTextWatcher);

                updateWeightField(isImperial);

                weight.addTextChangedListener(weightTextWatcher);
                updateWaterLevel();

                WaterApplication.getAnalyticsTracker().trackEvent("OnBoarding", "Metric changed",
                        isImperial ? getString(R.string.lb) : getString(R.string.kg));
                return false;
            }
        });
        popup.show();
    }

    private void showGenderPopupMenu() {
        PopupMenu popup = new PopupMenu(this, genderContainer);
        popup.inflate(R.menu.menu_gender);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The same id comparison drives the label and isMale, so they stay in agreement.
                gender.setText(item.getItemId() == R.id.male ? R.string.male : R.string.female);
                isMale = item.getItemId() == R.id.male;
                // Turning the underline white clears the red error colour set by
                // highlightErrorFields.
                findViewById(R.id.onboard_gender_underline).setBackgroundColor(Color.WHITE);
                updateWaterLevel();
                return false;
            }
        });
        popup.show();
    }

    private void updateWeightField(boolean isImperial) {
        // The field is only rewritten when a weight is known. For example, 70 kg shown in lb gives
        // 70 * 2.2 = 154, and 70.9 kg gives 155.98, which is cast down to "155".
        if (weightKg != Float.MIN_VALUE) {
            weight.setText("" + (int) (isImperial ? weightKg * 2.2f : weightKg));
        }
    }

    /**
     * Restores a saved gender the same way the gender menu does, including the underline and the
     * water level.
     */
    private void updateGenderField(boolean isMale) {
        gender.setText(isMale ? R.string.male : R.string.female);
        findViewById(R.id.onboard_gender_underline).setBackgroundColor(Color.WHITE);
        updateWaterLevel();
    }

    private void updateActivityField(int value) {
        // setProgress fires onProgressChanged, which sets activityHours and the label text.
        seekBar.setProgress(value);
    }

    private void onDoneClicked() {
        if (isDataValid()) {
            WaterApplication.getAnalyticsTracker().trackEvent("OnBoarding", "Fitness activity", "" + activityHours);

            // Worked example: a male at 80 kg with activity 3 gets 80 * 40 = 3200 plus (3 / 7) *
            // 600 = 257.14, cast to 257, for a total of 3457. A female at 60 kg with activity 0
            // gets 1800.
            int baseWaterTarget = isMale ? 40 : 30;
            int workoutBonus = (activityHours == 0 ? 0 : (int) ((activityHours / 7f) * (isMale ? 600f : 400f)));

            // The sum is cast to int after adding, and the stored weight drops any fraction left
            // by a unit conversion.
            PreferenceUtils.setWaterTarget(this, (int) (weightKg * baseWaterTarget + workoutBonus));
            PreferenceUtils.setUserWeight(this, (int) weightKg);
            PreferenceUtils.setUserGender(this, isMale);
            PreferenceUtils.setUserActivity(this, activityHours);

            startActivity(MainActivity.createIntent(this));
            WaterApplication.getAnalyticsTracker().trackEvent("tutorial_complete", "");

        } else {
            highlightErrorFields();
        }
    }

    private boolean isDataValid() {
        // All three conditions must hold; the gender label is empty only until a gender is chosen
        // or restored.
        return !TextUtils.isEmpty(gender.getText())
                && weightKg != Float.MIN_VALUE
                && activityHours != -1;
    }

    private void highlightErrorFields() {
        // Only gender and weight have error feedback; each failing field logs an event, shakes its
        // container and turns its underline red.
        if (TextUtils.isEmpty(gender.getText())) {
            WaterApplication.getAnalyticsTracker().trackEvent("OnBoarding", "Gender error");
            Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
            genderContainer.startAnimation(animationShake);
            findViewById(R.id.onboard_gender_underline).setBackgroundColor(getResources().getColor(R.color.red));
        }

        if (weightKg == Float.MIN_VALUE) {
            WaterApplication.getAnalyticsTracker().trackEvent("OnBoarding", "Weight error");
            Animation animationShake = AnimationUtils.loadAnimation(this, R.anim.shake);
            weightContainer.startAnimation(animationShake);
            findViewById(R.id.onboard_weight_underline).setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    private void updateWaterLevel() {
        // Each filled field adds 0.1, so the level passed to splash ranges from 0 to 0.3.
        float splashLevel = 0f;
        if (!TextUtils.isEmpty(gender.getText())) {
            splashLevel += 0.1f;
        }
        if (weightKg != Float.MIN_VALUE) {
            splashLevel += 0.1f;
        }
        if (activityHours != -1) {
            splashLevel += 0.1f;
        }

        waterView.splash(250f, splashLevel);
    }

    private void initUI() {
        int userWeight = PreferenceUtils.getUserWeight(this);
        // A stored weight of -1 means no saved profile. Gender is restored only inside this
        // branch, so it comes back only together with a saved weight.
        if (userWeight != -1) {
            weightKg = userWeight;
            // Detached as in the metrics menu, so the truncated lb text is not parsed back.
            weight.removeTextChangedListener(weightTextWatcher);
            updateWeightField(PreferenceUtils.isImperialMetrics(this));
            weight.addTextChangedListener(weightTextWatcher);
            isMale = PreferenceUtils.isMale(this);
            updateGenderField(isMale);
        }

        // Activity is restored separately from weight, through the SeekBar so the label follows.
        int userActivity = PreferenceUtils.getUserActivity(this);
        if (userActivity != -1) {
            activityHours = userActivity;
            updateActivityField(activityHours);
        }

        // The unit label comes from the stored preference whether or not a profile exists.
        metrics.setText(PreferenceUtils.isImperialMetrics(this) ? R.string.lb : R.string.kg);

        // The modal first-run flow keeps the defaults shortcut and the water view; the non-modal
        // edit flow renames the button and hides them.
        if (isModal) {
            return;
        }

        Button nextButton = (Button)findViewById(R.id.onboard_done);
        nextButton.setText(R.string.onboarding_calculate);
        findViewById(R.id.onboard_defaults).setVisibility(View.GONE);
        findViewById(R.id.onboard_defaults_hint).setVisibility(View.GONE);
        findViewById(R.id.water_view).setVisibility(View.GONE);
    }

    /**
     * Being a field initialiser, it exists before onCreate attaches it to the weight view.
     */
    TextWatcher weightTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // matches tests the whole string, so only the exact text "0" is rejected. Clearing the
            // field re-enters this watcher with an empty string, which then fails to parse and
            // resets weightKg.
            if (s.toString().matches("^0")) {
                Toaster.show(R.string.zero_weight_not_allowed);
                weight.setText("");
                return;
            }
            int value;
            try {
                // Empty, non-numeric or out-of-range text throws; the weight goes back to unset,
                // and neither the underline nor the water level is touched.
                value = Integer.parseInt(s.toString());
            } catch (Exception ignore) {
                weightKg = Float.MIN_VALUE;
                return;
            }
            // The typed integer is passed to MetricsUtil with this context, and its result is
            // stored as weightKg for the target formula.
            weightKg = MetricsUtil.getConvertedToKgWeightValue(OnboardActivity.this, value);
            findViewById(R.id.onboard_weight_underline).setBackgroundColor(Color.WHITE);
            updateWaterLevel();
        }
    };
}
