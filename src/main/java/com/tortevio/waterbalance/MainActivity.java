/*
 * Shows today's water intake against a daily target and lets the user log a drink by tapping a cup
 * size in a horizontal snapping list. Two loaders feed the screen: one delivers today's total,
 * which sets currentWater and redraws the level, and one delivers the saved cups, to which a
 * placeholder tile is appended before the list adapter is rebuilt. Listeners registered with
 * DbHelper restart the matching loader on the UI thread, so inserts and snackbar undos reach the
 * view by reloading from the database. updateWaterLevel recomputes the percentage, hint text,
 * colours, splash animation, interstitial ad and promo links from currentWater and targetWater.
 */
package com.tortevio.waterbalance;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tortevio.waterbalance.adapter.CupsRecyclerAdapter;
import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.loader.GetAllCupsLoader;
import com.tortevio.waterbalance.db.loader.TodayDrinkedWaterLoader;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.ui.horizontal_scroll.MarginsDecorator;
import com.tortevio.waterbalance.ui.horizontal_scroll.SnappingRecyclerView;
import com.tortevio.waterbalance.ui.waterview.WaterView;
import com.tortevio.waterbalance.utils.CreateCupCallback;
import com.tortevio.waterbalance.utils.DataListener;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.DialogUtils;
import com.tortevio.waterbalance.utils.MetricsUtil;
import com.tortevio.waterbalance.utils.PreferenceUtils;
import com.tortevio.waterbalance.utils.Toaster;
import com.tortevio.waterbalance.utils.ad.AdHelper;
import com.tortevio.waterbalance.widget.WaterWidgetProvider;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Ids that keep the two loaders apart in the LoaderManager; the restartLoader calls in the
     * listeners must reuse the same id as the matching initLoader.
     */
    private final int DATA_LOADER_ID = 0;
    private final int CUPS_LOADER_ID = 1;

    private WaterView waterView;
    private TextView waterCountView;
    private TextView waterPercentView;
    private TextView waterHint;
    private View percentContainer;

    private View emptyCupContainer;
    private SnappingRecyclerView snappingRecyclerView;
    private CupsRecyclerAdapter cupsAdapter;

    private Snackbar addedCupSnackbar;
    private Snackbar drunkCupSnackbar;

    private AdHelper adHelper;

    private TextView rateAppText;
    private TextView referFriendsText;

    /**
     * Picked once per onCreate by a coin flip; it only matters when both the rate link and the
     * referral link are still allowed.
     */
    private boolean timeForRateApp;

    /**
     * Raw stored amounts, converted to the display unit by MetricsUtil before being shown; 2500
     * holds only until onResume reads the saved target.
     */
    private int targetWater = 2500;
    private int currentWater = 0;

    /**
     * CLEAR_TOP brings an existing MainActivity forward and closes activities above it, and
     * NEW_TASK lets a caller without an activity context start it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WaterApplication.getAnalyticsTracker().trackScreen(this, "Water");

        // The flag is cleared right after launching the tutorial, so it is shown at most once.
        if (PreferenceUtils.canShowTutorial(this)) {
            startActivity(TutorialActivity.createIntent(this));
            PreferenceUtils.setCanShowTutorial(this, false);
        }

        // Registered before the loaders start, so any database change from here on restarts the
        // matching loader.
        DbHelper.getInstance(this).setCupsListener(cupsListener);
        DbHelper.getInstance(this).setWaterListener(waterListener);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");

        waterView = (WaterView) findViewById(R.id.water_view);
        waterPercentView = (TextView) findViewById(R.id.water_percent);
        waterCountView = (TextView) findViewById(R.id.water_count);
        waterHint = (TextView) findViewById(R.id.water_hint);

        snappingRecyclerView = (SnappingRecyclerView) findViewById(R.id.snapping_recycler);
        snappingRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        snappingRecyclerView.setSnapEnabled(true, true);
        snappingRecyclerView.addItemDecoration(new MarginsDecorator());

        // An empty adapter is attached until the cups loader delivers; initCupsContainer then
        // replaces it with a filled one.
        CupsRecyclerAdapter adapter = new CupsRecyclerAdapter(this, new ArrayList<Cup>());
        snappingRecyclerView.setAdapter(adapter);

        // initLoader reuses a loader that already exists and redelivers its cached result, so
        // onLoadFinished can run without a new query.
        getSupportLoaderManager().initLoader(DATA_LOADER_ID, null, drinkedWaterCallBack);
        getSupportLoaderManager().initLoader(CUPS_LOADER_ID, null, cupsCallBack);

        // drunkCupSnackbar is reused and gets a fresh undo action on every drink, while
        // addedCupSnackbar is rebuilt for each new cup.
        addedCupSnackbar = Snackbar.make(snappingRecyclerView, getString(R.string.new_cup_added), Snackbar.LENGTH_LONG);
        drunkCupSnackbar = Snackbar.make(snappingRecyclerView, getString(R.string.added_drunk_cup), Snackbar.LENGTH_LONG);

        emptyCupContainer = findViewById(R.id.empty_cup_container);
        percentContainer = findViewById(R.id.percent_container);

        // Posted so the slide-in animation starts only after the list has been attached and laid
        // out.
        snappingRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                snappingRecyclerView.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_in));
            }
        });

        adHelper = new AdHelper(MainActivity.this);

        referFriendsText = (TextView) findViewById(R.id.water_promo_reffer_friends);
        rateAppText = (TextView) findViewById(R.id.water_promo_rate_app);

        rateAppText.setOnClickListener(this);
        referFriendsText.setOnClickListener(this);

        // Gives roughly even odds of showing the rate link or the referral link when both are
        // allowed.
        timeForRateApp = Math.random() > 0.5f;

        WaterWidgetProvider.updateWidget(MainActivity.this);

        DateUtils.isNowAfterLastDayReminder(MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The target is reread on each resume so a change made in settings shows at once; 250 is
        // just the splash size for this refresh.
        targetWater = PreferenceUtils.getWaterTarget(this);
        updateWaterLevel(250);
        // cupsAdapter stays null until the first cups load has finished.
        if (cupsAdapter != null) {
            cupsAdapter.updateList();
        }
    }

    LoaderManager.LoaderCallbacks<Integer> drinkedWaterCallBack = new LoaderManager.LoaderCallbacks<Integer>() {
        @Override
        public Loader<Integer> onCreateLoader(int id, Bundle args) {
            return new TodayDrinkedWaterLoader(MainActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<Integer> loader, Integer data) {
            // The database total replaces whatever onClick added locally, keeping the display in
            // line with what was actually stored.
            currentWater = data;
            updateWaterLevel(250);
        }

        @Override
        public void onLoaderReset(Loader<Integer> loader) {

        }
    };

    LoaderManager.LoaderCallbacks<List<Cup>> cupsCallBack = new LoaderManager.LoaderCallbacks<List<Cup>>() {
        @Override
        public Loader<List<Cup>> onCreateLoader(int id, Bundle args) {
            return new GetAllCupsLoader(MainActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<Cup>> loader, List<Cup> data) {
            // Placeholder cup that opens the "create cup" dialog, added to a copy because the
            // loader redelivers its cached list
            List<Cup> cups = new ArrayList<>(data);
            // onClick treats a tile whose tag is -1 as the create-cup button instead of a drink.
            cups.add(new Cup(-1, false));
            initCupsContainer(cups);
        }

        @Override
        public void onLoaderReset(Loader<List<Cup>> loader) {

        }
    };


    /**
     * A new adapter is built on every load, then the list scrolls to the middle; with five saved
     * cups plus the placeholder, size 6 gives position 3.
     */
    private void initCupsContainer(List<Cup> cupList) {
        cupsAdapter = new CupsRecyclerAdapter(this, cupList);
        snappingRecyclerView.setAdapter(cupsAdapter);
        if (cupList.size() != 0) {
            snappingRecyclerView.scrollToPosition(cupList.size() / 2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_graph:
                startActivity(ChartActivity.createIntent(this));
                break;
            case R.id.action_settings:
                startActivity(SettingsActivity.createIntent(this));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Any other view reaching here is taken as a cup tile whose tag holds an Integer size; the
        // cast unboxes it, so a tile without a tag would fail.
        if (v.getId() == R.id.water_promo_rate_app) {
            openAppInPlayStore();
        } else if (v.getId() == R.id.water_promo_reffer_friends) {
            sendShareIntent();
        } else {
            final int cupSize = (int) v.getTag();
            if (cupSize == -1) {
                WaterApplication.getAnalyticsTracker().trackEvent("Water", "Create cup dialog shown");
                showCreateCupDialog();
            } else {
                // The local total is raised at once for immediate feedback; the water listener
                // reload later replaces it with the stored total.
                currentWater += cupSize;
                final DrinkedWater drinkedWater = new DrinkedWater(DateUtils.getCurrentTimeMillis(), cupSize);
                DbHelper.getInstance(this).insertWater(drinkedWater);
                updateWaterLevel(cupSize);
                WaterApplication.getAnalyticsTracker().trackEvent("Water", "Drink cup", cupSize + "");
                drunkCupSnackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Undo deletes by the drink's timestamp and changes neither currentWater
                        // nor the view here, leaving the water listener reload to update them.
                        DbHelper.getInstance(MainActivity.this).removeDrinkedCup(drinkedWater.timestamp);
                    }
                });
                drunkCupSnackbar.show();
            }
        }
    }

    /**
     * cupSize only sets the splash strength as cupSize + 150, so a 250 tap gives 400; all other
     * output comes from currentWater and targetWater.
     */
    private void updateWaterLevel(final int cupSize) {
        updateEmptyState();

        int convertedWaterLevel = MetricsUtil.getConvertedValue(this, currentWater);
        int convertedWaterTarget = MetricsUtil.getConvertedValue(this, targetWater);

        // Both values are converted first, so the ratio is in display units; 1250 of 2500 gives
        // 0.5, shown as 50 with the third hint.
        float waterPercent = (float) convertedWaterLevel / (float) convertedWaterTarget;
        // The cap keeps the shown percentage at 999 or below.
        if (waterPercent > 9.99f) {
            waterPercent = 9.99f;
        }
        waterCountView.setText(getString(R.string.drunked_water_count, convertedWaterLevel, convertedWaterTarget, MetricsUtil.getMetricsShortName(this)));
        // Colour, shadow and icon are reset on each call so a yellow or red state from an earlier
        // call does not persist.
        waterCountView.setTextColor(Color.WHITE);
        waterCountView.setShadowLayer(1.0f, 1.0f, 1.0f, getResources().getColor(R.color.secondary_shadow));
        waterCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The cast truncates, so 0.999 shows as 99 rather than 100.
        int percent = (int) (waterPercent * 100);
        waterPercentView.setText(String.format("%d", percent));

        final float splashPercent = waterPercent;
        waterView.post(new Runnable() {
            @Override
            public void run() {
                waterView.splash(cupSize + 150, splashPercent);
            }
        });

        // Bands: exactly 0, up to 40%, up to 60%, below 100%, below 130%, below 150% in yellow,
        // and anything higher in red; 1.4 lands in the yellow band.
        if (waterPercent == 0) {
            waterHint.setText(getString(R.string.water_motivation_first));
        } else if (waterPercent <= 0.4f) {
            waterHint.setText(getString(R.string.water_motivation_second));
        } else if (waterPercent <= 0.6f) {
            waterHint.setText(getString(R.string.water_motivation_third));
        } else if (waterPercent < 1.0f) {
            waterHint.setText(getString(R.string.water_motivation_fourth));
        } else if (waterPercent < 1.3f) {
            waterHint.setText(getString(R.string.water_motivation_fifth));
        } else if (waterPercent < 1.5f) {
            waterHint.setText(getString(R.string.water_motivation_sixth));
            waterCountView.setTextColor(getResources().getColor(R.color.yellow));
            waterCountView.setShadowLayer(0.0f, 0.0f, 0.0f, android.R.color.white);
            waterCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_yellow, 0);
        } else {
            waterHint.setText(getString(R.string.water_motivation_sixth));
            waterCountView.setTextColor(getResources().getColor(R.color.red));
            waterCountView.setShadowLayer(0.0f, 0.0f, 0.0f, android.R.color.white);
            waterCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_red, 0);
        }

        // This compares raw currentWater with a freshly read saved target, not with the converted
        // values used above.
        if (currentWater >= PreferenceUtils.getWaterTarget(this)) {
            adHelper.displayInterstitialIfPossible(this);
        }

        showPromoText(waterPercent);
    }

    private void showCreateCupDialog() {
        CreateCupCallback createCupCallback = new CreateCupCallback() {
            @Override
            public void onSuccess(int value) {
                addNewCupToDatabase(value);
                WaterApplication.getAnalyticsTracker().trackEvent("Water", "Cup added", value + "");
            }
        };

        DialogUtils.showCreateOrEditCupDialog(this, getString(R.string.add_new_cup_dialog), getString(R.string.add), createCupCallback);
    }

    /**
     * The dialog value is in the display unit and is turned into millilitres before storing; an id
     * of -1 from insertCup is reported as a cup that already exists.
     */
    private void addNewCupToDatabase(int newValue) {
        int cupVolume = MetricsUtil.getMlValue(this, newValue);
        final long cupId = DbHelper.getInstance(this).insertCup(new Cup(cupVolume, true));

        if (cupId == -1) {
            Toaster.show(R.string.cup_already_added, Toast.LENGTH_LONG);
        } else {
            // A new snackbar is built each time so its undo action captures this cup's id.
            addedCupSnackbar = Snackbar.make(snappingRecyclerView, getString(R.string.new_cup_added), Snackbar.LENGTH_LONG);
            addedCupSnackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DbHelper.getInstance(MainActivity.this).removeCup(cupId);
                }
            });
            addedCupSnackbar.show();
        }
    }

    private DataListener cupsListener = new DataListener() {
        @Override
        public void onDataChanged() {
            // The notification is moved onto the UI thread before the LoaderManager is touched;
            // restartLoader drops the old loader and queries the cups again.
            runOnUiThread(() -> MainActivity.this.getSupportLoaderManager().restartLoader(CUPS_LOADER_ID, null, cupsCallBack));
        }
    };

    private DataListener waterListener = new DataListener() {
        @Override
        public void onDataChanged() {
            // Same pattern for drinks: a restarted total loader ends in onLoadFinished, which sets
            // currentWater and redraws the level.
            runOnUiThread(() -> MainActivity.this.getSupportLoaderManager().restartLoader(DATA_LOADER_ID, null, drinkedWaterCallBack));
        }
    };

    private void updateEmptyState() {
        // For any non-negative total exactly one of the two containers is visible: the empty hint
        // at zero, the percentage above it.
        emptyCupContainer.setVisibility(currentWater == 0 ? View.VISIBLE : View.GONE);
        percentContainer.setVisibility(currentWater > 0 ? View.VISIBLE : View.GONE);
    }

    private void openAppInPlayStore() {
        WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Rate app");
        // The rate flag is cleared before launching, so the rate link stops appearing once it has
        // been tapped.
        PreferenceUtils.setCanShowRate(this, false);
        final String appPackageName = this.getPackageName();
        try {
            // The market scheme opens the store app; when no activity handles it, the same listing
            // opens as a web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void sendShareIntent() {
        String referralUrl = PreferenceUtils.getReferralUrl(this);
        // Without a referral URL the tap does nothing and the share flag stays set.
        if (TextUtils.isEmpty(referralUrl)) return;
        WaterApplication.getAnalyticsTracker().trackEvent("Settings", "Share referral url");
        PreferenceUtils.setCanShowShareReferrer(this, false);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, referralUrl));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    private void showPromoText(float percent) {
        // Below 100% both links are hidden; at or over the goal one link is chosen by
        // timeForRateApp when both are allowed, otherwise each link shows according to its own
        // flag.
        if (percent < 1.0f) {
            rateAppText.setVisibility(View.GONE);
            referFriendsText.setVisibility(View.GONE);
            return;
        } else {
            if (PreferenceUtils.canShowRate(this) && PreferenceUtils.canShowReferrer(this)) {
                referFriendsText.setVisibility(timeForRateApp ? View.GONE : View.VISIBLE);
                rateAppText.setVisibility(timeForRateApp ? View.VISIBLE : View.GONE);
            } else {
                referFriendsText.setVisibility(PreferenceUtils.canShowReferrer(this) ? View.VISIBLE : View.GONE);
                rateAppText.setVisibility(PreferenceUtils.canShowRate(this) ? View.VISIBLE : View.GONE);
            }
        }
    }

}
