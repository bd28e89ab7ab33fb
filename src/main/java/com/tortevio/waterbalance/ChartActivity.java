/*
 * Hosts a ViewPager of StatisticsFragment tabs tied to a TabLayout, with an up button that closes
 * the screen. The pager adapter builds each tab's fragment from a start timestamp, an end
 * timestamp and a Period. The adapter's page titles also serve as the analytics label when the tab
 * changes. The fragments do not start loading themselves: a tab selection and the first post after
 * layout both go through initLoader, which fetches the pager's fragment for that position and
 * tells it to start its loader.
 */
package com.tortevio.waterbalance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortevio.waterbalance.db.loader.GetStatistics.Period;
import com.tortevio.waterbalance.ui.fragment.StatisticsFragment;
import com.tortevio.waterbalance.utils.AnalyticsConstants;
import com.tortevio.waterbalance.utils.DateUtils;

/**
 * Statistics screen with three tabs: this week by day, this month by week and the last six months
 * by month. A tab's data is loaded once the tab is shown.
 */
public class ChartActivity extends AppCompatActivity {

	private ViewPager viewPager;
	/**
	 * Both fields are set in onCreate and then read by the page listener and by initLoader, so
	 * neither may be used before onCreate has run.
	 */
	private PagerAdapter pagerAdapter;

	public static Intent createIntent(Context context) {
		return new Intent(context, ChartActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		WaterApplication.getAnalyticsTracker().trackScreen(this, AnalyticsConstants.Statistics.SCREEN);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		// Relies on the toolbar installed on the line above as the support action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// This fires only when the page changes, so the tab shown first needs the posted call
		// below. getPageTitle returns a title for positions 0 to 2, which are the only positions
		// the pager has.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				WaterApplication.getAnalyticsTracker().trackEvent(AnalyticsConstants.Statistics.CATEGORY,
						AnalyticsConstants.Statistics.EVENT_TAB_CHANGED, pagerAdapter.getPageTitle(position).toString());
				initLoader(position);
			}
		});

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);

		// The pager adds its fragments during its first layout, so the shown tab is loaded after
		// that.
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				initLoader(viewPager.getCurrentItem());
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * instantiateItem returns the fragment the pager already holds for the position, or adds it if
	 * there is none yet; finishUpdate commits that.
	 */
	private void initLoader(int position) {
		// Page changes and posted runnables can arrive while the activity is finishing or after
		// its state is saved, and the adapter's fragment transaction is not started in either
		// case.
		if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
			return;
		}
		Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, position);
		pagerAdapter.finishUpdate(viewPager);
		// A null from getItem, or a fragment not yet added, gets no loader start.
		if (fragment instanceof StatisticsFragment && fragment.isAdded()) {
			((StatisticsFragment) fragment).initLoader();
		}
	}

	private class PagerAdapter extends FragmentPagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					// Week tab: from the start of the current week to the end of the week that
					// contains now.
					return StatisticsFragment.createInstance(DateUtils.getCurrentWeekStartTimeStamp(),
							DateUtils.getWeekEndTimestamp(DateUtils.getCurrentTimeMillis()), Period.WEEK);
				case 1:
					// Month tab: from the start of the current month to the end of the month that
					// contains now.
					return StatisticsFragment.createInstance(DateUtils.getCurrentMonthStartTimestamp(),
							DateUtils.getMonthEndTimestamp(DateUtils.getCurrentTimeMillis()), Period.MONTH);
				case 2:
					// The half-year tab ends at the current moment rather than at a period end,
					// and it is tagged Period.YEAR.
					return StatisticsFragment.createInstance(DateUtils.getLast6MonthStartTimestamp(),
							DateUtils.getCurrentTimeMillis(), Period.YEAR);
				default:
					// While getCount returns 3, the pager never asks for any other position.
					return null;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:
					// The titles are the analytics constants, so the tab text and the label
					// tracked on a tab change are the same string.
					return AnalyticsConstants.Statistics.EVENT_WEEK;
				case 1:
					return AnalyticsConstants.Statistics.EVENT_MONTH;
				case 2:
					return AnalyticsConstants.Statistics.EVENT_HALF_YEAR;
				default:
					return null;
			}
		}

		@Override
		public int getCount() {
			// Must match the cases in getItem and getPageTitle.
			return 3;
		}
	}
}
