/*
 * Drives the main screen under Robolectric as a user would: each test launches through TestApp,
 * finds a carousel cup by its label, clicks it and checks the shown texts, the database, colours,
 * promo views, started intents, the water animation or drawn pixels. cup scrolls the RecyclerView
 * until the label is on screen, and addCup builds on it to fill and confirm the add-cup dialog and
 * return the toast it leaves. countContrast draws the whole window into a bitmap and measures how
 * well the count stands out, and browser gives the package manager an activity that can open a web
 * link.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.ui.waterview.WaterColumn;
import com.tortevio.waterbalance.ui.waterview.WaterView;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Every test starts with the tutorial flag cleared in preferences, so each launch goes to the
	 * main screen.
	 */
	@Before
	public void setUp() throws Exception {
		PreferenceUtils.setCanShowTutorial(TestApp.app(), false);
	}

	@Test
	public void tappedCupIsLoggedAndUndone() throws Exception {
		ActivityController<? extends Activity> controller = TestApp.launch();
		Activity main = controller.get();
		RecyclerView cups = main.findViewById(R.id.snapping_recycler);
		// A fresh install shows 0 against the default 2500 ml target, with the empty-cup view and
		// nine carousel entries.
		assertTrue(texts(main).containsAll(List.of("0 / 2500 ml", "Start your day with a glass of water")));
		assertEquals(View.VISIBLE, main.findViewById(R.id.empty_cup_container).getVisibility());
		assertEquals(9, cups.getAdapter().getItemCount());
		// Back from the background, the loader hands on its cached cups: still one "New cup".
		controller.pause().stop().restart().start().resume();
		TestApp.idle();
		assertEquals(9, cups.getAdapter().getItemCount());
		// The smallest cup, 150 ml, comes first and "New cup" last, at position 8 of the nine
		// entries, so the restart did not add a second "New cup".
		assertEquals(0, cups.getChildAdapterPosition(cup(main, "150 ml")));
		assertEquals(8, cups.getChildAdapterPosition(cup(main, "New cup")));

		// Taken before the clicks so that the period queried below holds only the drinks this test
		// logs.
		long before = DateUtils.getCurrentTimeMillis();
		cup(main, "400 ml").performClick();
		// 400 of 2500 ml is 16 %, which the screen shows as the plain number 16.
		assertTrue(texts(main).containsAll(List.of("16", "400 / 2500 ml", "Good start, keep drinking")));
		TestApp.idle();
		cup(main, "500 ml").performClick();
		TestApp.idle();
		List<DrinkedWater> drunk = DbHelper.getInstance(main).getDrinkedCupsForPeriod(before - 1,
				DateUtils.getCurrentTimeMillis());
		assertEquals(2, drunk.size());
		// The earlier drink comes first, so the results are in time order.
		assertEquals(400, drunk.get(0).cupSize);
		assertTrue(texts(main).containsAll(List.of("900 / 2500 ml", "Drink logged")));

		// The snackbar's undo removes only the last drink (500 ml): the screen and the database
		// both drop from 900 to 400, and a new launch reads 400 too, so the undo is stored and not
		// only shown.
		main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.idle();
		assertTrue(texts(main).contains("400 / 2500 ml"));
		assertEquals(400, DbHelper.getInstance(main).getTodayDrinkedWater());
		assertTrue(texts(TestApp.launch().get()).contains("400 / 2500 ml"));

		shadowOf(main).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addCupDialogRefusesBadSizesAndAddsANewCup() throws Exception {
		Activity main = TestApp.launch().get();
		// Each bad entry is refused with its own toast: empty, under 30 ml, over 9999 ml, and a
		// size that is already in the carousel (500 ml).
		assertEquals("Enter a cup size", addCup(main, ""));
		assertEquals("A cup must hold at least 30 ml", addCup(main, "20"));
		assertEquals("A cup can hold at most 9999 ml", addCup(main, "10000"));
		assertEquals("This cup size already exists", addCup(main, "500"));

		cup(main, "New cup").performClick();
		EditText size = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_cup_size_text);
		// A zero is cleared from the field while it is typed, before the dialog is confirmed, and
		// a toast says why.
		size.setText("0");
		assertEquals("", size.getText().toString());
		assertEquals("The cup size cannot be zero", ShadowToast.getTextOfLatestToast());

		addCup(main, "333");
		RecyclerView cups = main.findViewById(R.id.snapping_recycler);
		// The new cup makes ten entries and goes to the front, ahead of 150 ml, not into size
		// order; the undo after it removes it again.
		assertEquals(10, cups.getAdapter().getItemCount());
		assertEquals(0, cups.getChildAdapterPosition(cup(main, "333 ml")));
		main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.idle();
		assertEquals(9, cups.getAdapter().getItemCount());

		// With ounces switched on, a new launch shows the same 2500 ml target as 83 oz, and the
		// add-cup limits and the duplicate check work in ounces as well.
		PreferenceUtils.setMetrics(main, true);
		Activity inOz = TestApp.launch().get();
		assertTrue(texts(inOz).contains("0 / 83 oz"));
		assertEquals("A cup can hold at most 333 oz", addCup(inOz, "334"));
		assertEquals("This cup size already exists", addCup(inOz, "10"));
	}

	/**
	 * Walks the percent past the target of 1000 ml: 700 gives 70 %, 1000 gives 100 %, 1300 gives
	 * 130 % with the count in yellow, and 1540 gives 154 % with the count in red, each band with
	 * its own hint.
	 */
	@Test
	public void percentBandAndHintOverTheTarget() throws Exception {
		PreferenceUtils.setWaterTarget(TestApp.app(), 1000);
		Activity main = TestApp.launch().get();
		TextView count = main.findViewById(R.id.water_count);
		cup(main, "700 ml").performClick();
		assertTrue(texts(main).containsAll(List.of("70", "Just a little more to reach your goal")));
		cup(main, "300 ml").performClick();
		assertTrue(texts(main).containsAll(List.of("100", "1000 / 1000 ml", "Goal reached, well done!")));
		cup(main, "300 ml").performClick();
		assertTrue(texts(main).containsAll(List.of("130", "That is plenty of water for today")));
		assertEquals(main.getResources().getColor(R.color.yellow), count.getCurrentTextColor());
		cup(main, "240 ml").performClick();
		assertTrue(texts(main).contains("154"));
		assertEquals(main.getResources().getColor(R.color.red), count.getCurrentTextColor());
	}

	/**
	 * Both promos stay hidden below the target. When the target is reached, the can-show flags
	 * decide which one appears, and a click on a promo opens its target and clears its flag.
	 */
	@Test
	public void promosFollowTheirFlagsOpenTheirTargetsAndClearTheFlags() throws Exception {
		PreferenceUtils.setWaterTarget(TestApp.app(), 1000);
		Activity main = TestApp.launch().get();
		View rate = main.findViewById(R.id.water_promo_rate_app);
		View refer = main.findViewById(R.id.water_promo_reffer_friends);
		cup(main, "700 ml").performClick();
		assertEquals(View.GONE, rate.getVisibility());
		assertEquals(View.GONE, refer.getVisibility());
		cup(main, "300 ml").performClick();
		// At the target exactly one promo shows; the test does not fix which one.
		assertNotEquals(rate.getVisibility(), refer.getVisibility());

		PreferenceUtils.setCanShowRate(main, false);
		// With the rate flag off, a drink over the target can only bring up the referral promo.
		// Clicking it starts a share chooser whose text holds the stored referral link, and clears
		// the referrer flag.
		cup(main, "150 ml").performClick();
		assertEquals(View.GONE, rate.getVisibility());
		refer.performClick();
		Intent chooser = shadowOf(TestApp.app()).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(PreferenceUtils.getReferralUrl(main)));
		assertFalse(PreferenceUtils.canShowReferrer(main));

		PreferenceUtils.setCanShowRate(main, true);
		// The referrer flag is now cleared, so only the rate promo can show. Its click opens a
		// market: link and clears the rate flag.
		cup(main, "150 ml").performClick();
		assertEquals(View.GONE, refer.getVisibility());
		rate.performClick();
		assertEquals("market", shadowOf(TestApp.app()).getNextStartedActivity().getData().getScheme());
		assertFalse(PreferenceUtils.canShowRate(main));

		// Without a store app the web page opens.
		shadowOf(TestApp.app()).checkActivities(true);
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName());
		// checkActivities(true) makes Robolectric refuse any intent that nothing resolves, so the
		// market link fails; browser() makes only the web page resolvable, and that is the link
		// the promo falls back to.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser());
		rate.performClick();
		assertEquals(web, shadowOf(TestApp.app()).getNextStartedActivity().getData());
	}

	@Test
	public void waterSplashSettlesAtItsLevel() throws Exception {
		ActivityController<? extends Activity> controller = TestApp.launch();
		Activity main = controller.get();
		WaterView water = main.findViewById(R.id.water_view);
		cup(main, "500 ml").performClick();
		TestApp.idle();
		// The level animation, then the splash at its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// columns is private, so it is read through reflection.
		Field field = WaterView.class.getDeclaredField("columns");
		field.setAccessible(true);
		WaterColumn[] columns = (WaterColumn[]) field.get(water);
		// Heights are measured from the top of the view: 500 of 2500 ml fills 20 %, so the surface
		// settles 80 % of the way down.
		float level = water.getHeight() * (1 - 500 / 2500f);
		// The middle column is already moving, which shows the splash started when the level
		// animation ended.
		assertTrue(columns[columns.length / 2].speed > 0);
		// Each frame (onDraw) advances the surface by one update.
		for (int frame = 0; frame < 1500; frame++) {
			water.update();
		}
		// After 1500 updates the splash must have died out: every column is within half a pixel of
		// the level and has almost no speed left.
		for (WaterColumn column : columns) {
			assertEquals(level, column.height, 0.5f);
			assertEquals(0, column.speed, 0.01f);
		}

		// A closed screen's water stops redrawing.
		controller.pause().stop().destroy();
		// The invalidated flag is cleared after destroy, so any redraw request in the next 100 ms
		// would show up here.
		shadowOf(water).clearWasInvalidated();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(shadowOf(water).wasInvalidated());
	}

	/**
	 * NATIVE graphics mode gives real pixels in the bitmap, which countContrast needs. The count
	 * must differ from its background by more than 100 of 255 both over the screen at 0 % and over
	 * the water at 125 % (2500 of 2000 ml).
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void todaysCountReadsOnTheScreenAndOverTheWater() throws Exception {
		PreferenceUtils.setWaterTarget(TestApp.app(), 2000);
		assertTrue(countContrast(TestApp.launch().get()) > 100);
		// 125%: the water fills the screen and the count is still white.
		DbHelper.getInstance(TestApp.app()).insertWater(new DrinkedWater(DateUtils.getCurrentTimeMillis(), 2500));
		assertTrue(countContrast(TestApp.launch().get()) > 100);
	}

	/**
	 * Draws the screen once the water has settled and returns how far the count's brightest or
	 * darkest pixel lies from the pixel at its corner (0 to 255 in luminance).
	 */
	private static int countContrast(Activity main) {
		// Three seconds of main-looper time let the level animation and the splash settle before
		// the screen is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		View count = main.findViewById(R.id.water_count);
		int[] at = new int[2];
		count.getLocationInWindow(at);
		// The count's top-left corner pixel stands for its background; every pixel of the count's
		// rectangle is compared with it and the largest difference is kept.
		int background = TestApp.luminance(bitmap.getPixel(at[0], at[1]));
		int contrast = 0;
		for (int x = at[0]; x < at[0] + count.getWidth(); x++) {
			for (int y = at[1]; y < at[1] + count.getHeight(); y++) {
				contrast = Math.max(contrast, Math.abs(TestApp.luminance(bitmap.getPixel(x, y)) - background));
			}
		}
		return contrast;
	}

	/** Types a size into the add-cup dialog opened from the carousel and confirms it. */
	private String addCup(Activity main, String size) {
		cup(main, "New cup").performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.dialog_cup_size_text)).setText(size);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		// If this call shows no toast, the text returned is the one left by an earlier toast.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The carousel entry with the given label, scrolled into view. */
	private View cup(Activity main, String label) {
		RecyclerView cups = main.findViewById(R.id.snapping_recycler);
		// Visible children are searched before each scroll, so a cup already on screen is found
		// without scrolling. Each pass then scrolls one position further and idles so the layout
		// takes in the new children; after the last position it fails.
		for (int position = 0; position <= cups.getAdapter().getItemCount(); position++) {
			for (int i = 0; i < cups.getChildCount(); i++) {
				if (TestApp.texts(cups.getChildAt(i)).contains(label)) {
					return cups.getChildAt(i);
				}
			}
			cups.scrollToPosition(position);
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("no cup " + label);
	}

	private static List<String> texts(Activity activity) {
		return TestApp.texts(activity.getWindow().getDecorView());
	}

	/**
	 * Just enough for the shadow package manager to resolve an intent to an activity: a package
	 * name, a class name and application info.
	 */
	private static ResolveInfo browser() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "browser";
		info.activityInfo.name = "browser.Main";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = "browser";
		return info;
	}
}
