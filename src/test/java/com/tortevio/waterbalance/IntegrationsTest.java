/*
 * Checks two things the app sets up: a launch stores a referral link, and the local Branch
 * server's data for that link carries the device id from InstalledApplication; and the morning
 * reminder falls on the wake-up time set in a zone with an offset from UTC.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class IntegrationsTest {

	/**
	 * Read when the test instance is built, before any test changes the default, so restoreZone
	 * can put it back and the Tokyo zone does not carry into later tests.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void startMakesAndStoresTheReferralLinkWithTheDeviceId() throws Exception {
		TestApp.launch();
		String url = PreferenceUtils.getReferralUrl(TestApp.app());
		assertNotNull(url);
		assertEquals(InstalledApplication.DEVICE_ID, InstalledApplication.BRANCH_SERVER.getLinkData(url).getString("referrerUuid"));
	}

	@Test
	public void morningReminderIsAtTheWakeUpTimeInAZoneWithAnOffset() {
		TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
		TimeZone.setDefault(tokyo);
		PreferenceUtils.setStartDayTime(TestApp.app(), "07:30");
		long time = DateUtils.getMorningNotificationTime(TestApp.app());
		Calendar calendar = Calendar.getInstance(tokyo);
		calendar.setTimeInMillis(time);
		assertEquals(7, calendar.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, calendar.get(Calendar.MINUTE));
		// Besides being at 07:30, the reminder must be the next such moment: later than now and no
		// more than one day ahead.
		long ahead = time - System.currentTimeMillis();
		assertTrue(ahead > 0 && ahead <= 24 * 60 * 60 * 1000L);
	}
}
