/*
 * Covers the first start under Robolectric. The tour starts only on the first launch, and its
 * three pages and its indicator are checked. Skipping the tour opens modal onboarding, the tour
 * imports data from a test content provider, and onboarding computes and stores the water target.
 * Each test begins from the launcher through TestApp, and skipTour reaches the onboarding intent
 * the same way a first start does. filledDotX checks the page indicator by drawing it into a
 * bitmap and reading pixels.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.loader.MigrationLoader;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	/**
	 * Native graphics mode, so drawing the indicator and comparing the tour's bitmaps work on real
	 * pixels.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void firstStartShowsTheTourOnceAndSkipOpensModalOnboarding() throws Exception {
		TestApp.launch();
		Intent tour = shadowOf(TestApp.app()).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), tour.getComponent().getClassName());
		// A second launch starts nothing, so the tour is shown only once.
		TestApp.launch();
		assertNull(shadowOf(TestApp.app()).getNextStartedActivity());

		TutorialActivity tutorial = TestApp.start(tour);
		ViewPager pager = tutorial.findViewById(R.id.pager);
		View indicator = tutorial.findViewById(R.id.titles);
		// The filled dot's x on the first page; after paging to the last page it must lie further
		// right.
		int firstDot = filledDotX(indicator);
		int[][] pages = {
				{R.drawable.img_1_tutorial, R.string.in_app_tour_first_text1, R.string.in_app_tour_first_text2},
				{R.drawable.img_2_tutorial, R.string.in_app_tour_second_text1, R.string.in_app_tour_second_text2},
				{R.drawable.img_3_tutorial, R.string.in_app_tour_third_text1, R.string.in_app_tour_third_text2}};
		assertEquals(pages.length, pager.getAdapter().getCount());
		for (int page = 0; page < pages.length; page++) {
			// Switches pages without animation and idles the main looper, so the page's fragment
			// has a view before it is read.
			pager.setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
			// instantiateItem returns the fragment the pager already holds for this page.
			View shown = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
			assertEquals(Arrays.asList(tutorial.getString(pages[page][1]), tutorial.getString(pages[page][2])),
					TestApp.texts(shown));
			Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.tutorial_image)).getDrawable()).getBitmap();
			// sameAs compares pixels, so each page must show the drawable it is paired with in
			// pages.
			assertTrue(image.sameAs(((BitmapDrawable) tutorial.getDrawable(pages[page][0])).getBitmap()));
		}
		assertTrue(firstDot >= 0 && filledDotX(indicator) > firstDot);

		tutorial.findViewById(R.id.skip_tour).performClick();
		Intent onboard = shadowOf(TestApp.app()).getNextStartedActivity();
		assertEquals(OnboardActivity.class.getName(), onboard.getComponent().getClassName());
		// The onboarding intent carries EXTRA_MODAL as true, and the tour finishes itself.
		assertTrue(onboard.getBooleanExtra("EXTRA_MODAL", false));
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void tourMigratesTheFreeAppsWaterAndCups() throws Exception {
		// Without the free app's provider the migration ends false.
		assertFalse(new MigrationLoader(TestApp.app()).loadInBackground());

		// Registers FreeAppProvider under the authority given here. The next launch starts the
		// tour, and starting it runs the import.
		Robolectric.setupContentProvider(FreeAppProvider.class, "com.tortevio.waterbalance");
		TestApp.launch();
		TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		DbHelper db = DbHelper.getInstance(TestApp.app());
		List<Cup> cups = db.getAllCups();
		// The import completes asynchronously, so the looper is idled up to 20 times until the
		// newest cup is 333.
		for (int i = 0; i < 20 && cups.get(0).cupSize != 333; i++) {
			TestApp.idle();
			cups = db.getAllCups();
		}
		// Newest first: the new size 333 was added as personal, while 500 (a default) was not added twice.
		assertEquals(333, cups.get(0).cupSize);
		assertTrue(cups.get(0).isPersonal);
		assertEquals(9, cups.size());
		List<DrinkedWater> water = db.getDrinkedCupsForPeriod(0, Long.MAX_VALUE);
		// Both water rows are copied, and the first in the list is the 250 ml drink at timestamp
		// 1000.
		assertEquals(2, water.size());
		assertEquals(1000L, water.get(0).timestamp);
		assertEquals(250, water.get(0).cupSize);
	}

	@Test
	public void onboardingStoresTheTargetAndSettingsReopensItFilledIn() throws Exception {
		OnboardActivity onboard = TestApp.start(skipTour());
		TestApp.pick(onboard, R.id.onboard_gender_container, R.id.male);
		((TextView) onboard.findViewById(R.id.onboard_weight)).setText("70");
		((SeekBar) onboard.findViewById(R.id.seekbar)).setProgress(3);
		onboard.findViewById(R.id.onboard_done).performClick();
		// Male, 70 kg and activity level 3 give a target of 3057 ml.
		assertEquals(3057, PreferenceUtils.getWaterTarget(onboard));

		// Done then starts MainActivity.
		Activity main = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		assertTrue(main instanceof MainActivity);
		shadowOf(main).clickMenuItem(R.id.action_settings);
		Activity settings = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		settings.findViewById(R.id.prefs_onboarding).performClick();
		OnboardActivity again = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		// Opened from settings, onboarding is not modal: it shows an action bar, hides the
		// defaults button and the water view, and labels done as calculate. Its fields are filled
		// from the stored choices.
		assertTrue(again.getSupportActionBar().isShowing());
		assertEquals(View.GONE, again.findViewById(R.id.onboard_defaults).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.water_view).getVisibility());
		assertEquals(again.getString(R.string.onboarding_calculate),
				((TextView) again.findViewById(R.id.onboard_done)).getText().toString());
		assertTrue(TestApp.texts(again.getWindow().getDecorView()).containsAll(Arrays.asList(
				"70", again.getString(R.string.male), again.getString(R.string.activity_3))));

		// 132 lb is 60 kg; a woman of 60 kg without workouts needs 1800 ml.
		TestApp.pick(again, R.id.onboard_gender_container, R.id.female);
		TestApp.pick(again, R.id.weight_select_cointainer, R.id.lb);
		((TextView) again.findViewById(R.id.onboard_weight)).setText("132");
		((SeekBar) again.findViewById(R.id.seekbar)).setProgress(0);
		again.findViewById(R.id.onboard_done).performClick();
		assertEquals(1800, PreferenceUtils.getWaterTarget(again));
		assertEquals(60, PreferenceUtils.getUserWeight(again));
		assertFalse(PreferenceUtils.isMale(again));
		assertEquals(0, PreferenceUtils.getUserActivity(again));
		// Choosing lb stores imperial units, while the weight is still stored in kilograms.
		assertTrue(PreferenceUtils.isImperialMetrics(again));

		// 71 kg shows as 156 lb; confirming again keeps 71 kg, not 156 lb read back as 70.9.
		PreferenceUtils.setUserWeight(again, 71);
		// Discards the MainActivity start left by the previous done, so the next started intent is
		// onboarding again.
		shadowOf(TestApp.app()).getNextStartedActivity();
		settings.findViewById(R.id.prefs_onboarding).performClick();
		OnboardActivity third = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		third.findViewById(R.id.onboard_done).performClick();
		assertEquals(71, PreferenceUtils.getUserWeight(third));
	}

	@Test
	public void onboardingRefusesAMissingOrZeroWeightAndDefaultsGive3000() throws Exception {
		OnboardActivity onboard = TestApp.start(skipTour());
		TestApp.pick(onboard, R.id.onboard_gender_container, R.id.female);
		// Done with a gender but no weight is refused.
		onboard.findViewById(R.id.onboard_done).performClick();
		// Only the empty weight field is animated and underlined red; the set gender field is not.
		// The target stays at 2500, the weight stays at -1, and no screen is started.
		assertNotNull(onboard.findViewById(R.id.onboard_weight_conteiner).getAnimation());
		assertEquals(onboard.getColor(R.color.red),
				((ColorDrawable) onboard.findViewById(R.id.onboard_weight_underline).getBackground()).getColor());
		assertNull(onboard.findViewById(R.id.onboard_gender_container).getAnimation());
		assertEquals(2500, PreferenceUtils.getWaterTarget(onboard));
		assertEquals(-1, PreferenceUtils.getUserWeight(onboard));
		assertNull(shadowOf(TestApp.app()).getNextStartedActivity());

		TextView weight = onboard.findViewById(R.id.onboard_weight);
		// Zero is cleared as it is typed, with a toast.
		weight.setText("0");
		assertEquals(onboard.getString(R.string.zero_weight_not_allowed), ShadowToast.getTextOfLatestToast());
		assertEquals("", weight.getText().toString());

		// The defaults button skips the form, stores 3000 and opens the main screen.
		onboard.findViewById(R.id.onboard_defaults).performClick();
		assertEquals(3000, PreferenceUtils.getWaterTarget(onboard));
		assertEquals(MainActivity.class.getName(),
				shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
	}

	/** From the first start through the tour's skip: the intent that opens onboarding. */
	private static Intent skipTour() throws Exception {
		// A fresh app starts the tour on launch, so the first intent started is the tour's.
		TestApp.launch();
		Activity tutorial = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		tutorial.findViewById(R.id.skip_tour).performClick();
		return shadowOf(TestApp.app()).getNextStartedActivity();
	}

	/**
	 * Draws the page indicator over the tour's window background and returns the x where its
	 * filled dot starts (a run of pixels that stand out from the background), or -1. The other
	 * dots must show too.
	 */
	private static int filledDotX(View indicator) {
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The indicator draws over the window background, so the background is painted first to
		// give the dots the contrast they have on screen.
		Drawable background = indicator.getRootView().getBackground();
		background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		background.draw(canvas);
		indicator.draw(canvas);
		// The pixel at the left edge is taken as the background.
		int backgroundLuminance = TestApp.luminance(bitmap.getPixel(0, 0));
		int filledX = -1;
		int shown = 0;
		for (int x = 0, run = 0; x < bitmap.getWidth(); x++) {
			// Only the middle row is read, and a pixel stands out when it is more than 80
			// luminance units darker than the background.
			boolean standsOut = backgroundLuminance - TestApp.luminance(bitmap.getPixel(x, bitmap.getHeight() / 2)) > 80;
			run = standsOut ? run + 1 : 0;
			shown += standsOut ? 1 : 0;
			// Four darker pixels in a row mark the first dot, which starts three pixels before the
			// fourth; for example, a run at x 10, 11, 12 and 13 gives 10.
			if (run == 4 && filledX < 0) {
				filledX = x - 3;
			}
		}
		// Counts every darker pixel on the row, not just the first run.
		assertTrue(shown > 8);
		return filledX;
	}

	/** The free app's content provider, with two water records and two cups (one of a size that exists). */
	public static class FreeAppProvider extends ContentProvider {

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The path /water returns drink rows, and any other path returns cup rows.
			if (uri.getPath().equals("/water")) {
				MatrixCursor cursor = new MatrixCursor(new String[] {"id", "drink_time", "cup_size"});
				cursor.addRow(new Object[] {1, 1000L, 250});
				cursor.addRow(new Object[] {2, 2000L, 500});
				return cursor;
			}
			MatrixCursor cursor = new MatrixCursor(new String[] {"id", "cup_size", "personal"});
			// personal is stored as an int, 0 or 1.
			cursor.addRow(new Object[] {1, 500, 0});
			cursor.addRow(new Object[] {2, 333, 1});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining methods return null or 0 and change nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
