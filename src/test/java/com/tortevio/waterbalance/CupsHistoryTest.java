/*
 * Checks the cups history screen reached through settings. It must list only drinks from today's
 * start onward, and its delete button must remove the record. Once no drink from today is left,
 * the no-data view must appear. The drinks go into DbHelper before launch: one an hour before
 * today's start and two just after it.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevio.waterbalance.db.DbHelper;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.db.model.DrinkedWater;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryActivity;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CupsHistoryTest {

	@Test
	public void historyShowsTodaysDrinksDeletesOneAndShowsNoDataWhenEmpty() throws Exception {
		PreferenceUtils.setCanShowTutorial(TestApp.app(), false);
		DbHelper db = DbHelper.getInstance(TestApp.app());
		long today = DateUtils.getTodaysStartTimestamp();
		// A personal 275 ml cup, which the list shows as "Your cup", next to the standard 250 ml
		// cup.
		db.insertCup(new Cup(275, true));
		db.insertWater(new DrinkedWater(today - 3600000L, 300));
		db.insertWater(new DrinkedWater(today + 1, 275));
		db.insertWater(new DrinkedWater(today + 2, 250));

		Activity main = TestApp.launch().get();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		Activity settings = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		settings.findViewById(R.id.prefs_cups_history_layout).performClick();
		CupsHistoryActivity history = TestApp.start(shadowOf(TestApp.app()).getNextStartedActivity());
		RecyclerView list = history.findViewById(R.id.recyclerView);
		View noData = history.findViewById(R.id.no_data_view);

		List<String> texts = TestApp.texts(list);
		assertTrue(texts.toString(), texts.containsAll(List.of("Your cup", "275 ml", "Standard cup", "250 ml")));
		// The 300 ml drink from before today's start is left out.
		assertFalse(texts.contains("300 ml"));
		assertEquals(View.GONE, noData.getVisibility());

		// With n drinks of today the adapter holds n+1 items, and the row at child index 1 is
		// deleted each time. The all-time count includes the older 300 ml drink, so it falls from
		// 3 to 2 and then to 1.
		for (int drinks = 2; drinks > 0; drinks--) {
			assertEquals(drinks + 1, list.getAdapter().getItemCount());
			list.getChildAt(1).findViewById(R.id.editor_delete).performClick();
			TestApp.idle();
			assertEquals(drinks, db.getDrinkedCupsForPeriod(0, Long.MAX_VALUE).size());
		}
		assertEquals(1, list.getAdapter().getItemCount());
		// Only the drink from before today survives. The list keeps one item while the no-data
		// view shows.
		assertEquals(300, db.getDrinkedCupsForPeriod(0, Long.MAX_VALUE).get(0).cupSize);
		assertEquals(View.VISIBLE, noData.getVisibility());
	}
}
