/*
 * Shows a three-page swipeable tutorial with a circle page indicator. On creation it also
 * reschedules the reminder alarm, and for package names containing "premium" it starts a migration
 * loader. The skip button records the page the user left from, opens onboarding and finishes this
 * screen.
 */
package com.tortevio.waterbalance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.tortevio.waterbalance.db.loader.MigrationLoader;

public class TutorialActivity extends AppCompatActivity implements View.OnClickListener,
		LoaderManager.LoaderCallbacks<Boolean> {

	private static final int MIGRATION_LOADER_ID = 1;

	private ViewPager viewPager;

	@NonNull
	public static Intent createIntent(@NonNull Context context) {
		return new Intent(context, TutorialActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		WaterApplication.getAnalyticsTracker().trackScreen(this, "Tutorial");

		// WaterAlarmManager.setNextAlarm replaces any pending reminder with one for the next hour
		// or the next morning, so opening the tutorial leaves exactly one reminder scheduled.
		WaterAlarmManager.setNextAlarm(TutorialActivity.this);

		viewPager = (ViewPager) findViewById(R.id.pager);
		PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		findViewById(R.id.skip_tour).setOnClickListener(this);

		// The migration loader runs only when the package name contains "premium". onCreateLoader
		// ignores the ID and returns a MigrationLoader for any ID.
		if (getPackageName().contains("premium")) {
			getSupportLoaderManager().initLoader(MIGRATION_LOADER_ID, null, this);
		}

		// The indicator is attached after setAdapter, because it reads the pager's adapter to know
		// how many dots to draw.
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.titles);
		indicator.setViewPager(viewPager);
	}

	@Override
	public void onClick(View view) {

		// The zero-based page index is sent as a string label, so skipping from the second page
		// records "1".
		WaterApplication.getAnalyticsTracker().trackEvent("Tutorial", "Skipped", viewPager.getCurrentItem() + "");
		// finish() removes the tutorial from the back stack, so Back from onboarding does not
		// return here.
		startActivity(OnboardActivity.createIntent(this, true));
		finish();
	}

	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		return new MigrationLoader(this);
	}

	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
	}

	@Override
	public void onLoaderReset(Loader<Boolean> loader) {

	}

	/**
	 * getCount fixes the pager at three pages, so getItem is only asked for positions 0 to 2 and
	 * never reaches its null default.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each position maps to one image resource and two string resources, which are handed
			// to TutorialFragment as header and description.
			switch (position) {
				case 0:
					return TutorialFragment.createInstance(R.drawable.img_1_tutorial, R.string.in_app_tour_first_text1, R.string.in_app_tour_first_text2);
				case 1:
					return TutorialFragment.createInstance(R.drawable.img_2_tutorial, R.string.in_app_tour_second_text1, R.string.in_app_tour_second_text2);
				case 2:
					return TutorialFragment.createInstance(R.drawable.img_3_tutorial, R.string.in_app_tour_third_text1, R.string.in_app_tour_third_text2);
				default:
					return null;
			}

		}

		@Override
		public int getCount() {
			return 3;
		}
	}
}
