/*
 * Runs the app's launch under Robolectric from a main method and prints where it ends up: the
 * application class, each activity started in turn, and the texts of the last screen. main runs
 * the single test through JUnitCore, prints each failure's trace and exits with 0 on success or 1
 * otherwise.
 */
package com.tortevio.waterbalance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (no test: surefire does not pick this name up). Run with
 * `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		System.out.println("Application: " + TestApp.app().getClass().getSuperclass().getName() + " (" + TestApp.app().getClass().getSimpleName() + ")");
		Activity launcher = TestApp.launch().get();
		System.out.println("Started: " + launcher.getClass().getName());
		Activity shown = launcher;
		Intent next;
		// Follows each activity that the previous one started until none is left, so the screen
		// reported is the last one started.
		while ((next = shadowOf(TestApp.app()).getNextStartedActivity()) != null) {
			System.out.println("Started: " + next.getComponent().getClassName());
			shown = TestApp.start(next);
		}
		System.out.println("Screen " + shown.getClass().getSimpleName() + " shows:");
		for (String text : TestApp.texts(shown.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
