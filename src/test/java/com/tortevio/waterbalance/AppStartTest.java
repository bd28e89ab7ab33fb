/*
 * Checks under Robolectric that the application is a WaterApplication whose component is built,
 * and that MainActivity set up through the full lifecycle has a shown window.
 */
package com.tortevio.waterbalance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStarts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof WaterApplication);
		assertNotNull(WaterApplication.getComponent());
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.getWindow().getDecorView().isShown());
	}
}
