/*
 * String names for analytics, grouped by screen in nested holder classes with private
 * constructors, so each group is only a namespace. Most groups give a screen name, a category and
 * event names, which fit the screen, category and event arguments that AnalyticsHelper takes. Some
 * event values repeat across groups, such as "Cup removed" in CupsEditor and CupsHistory, and
 * "Rate app" and "Share referral url" in Water and Settings, so only the category tells them
 * apart.
 */
package com.tortevio.waterbalance.utils;

public class AnalyticsConstants {

	public static class AppTour {
		public static final String SCREEN = "Tutorial";
		public static final String CATEGORY = "Tutorial";
		public static final String EVENT_SKIPPED = "Skipped";
		/**
		 * Parameter name rather than an event; this group has only the one skip event.
		 */
		public static final String PARAM_PAGE = "Page";

		private AppTour() {

		}

	}

	public static class CupsEditor {
		public static final String SCREEN = "CupsEditor";
		public static final String CATEGORY = "CupsEditor";
		public static final String EVENT_ADDED_CUP = "Added Cup";
		public static final String EVENT_CUP_EDITED = "Cup edited";
		public static final String EVENT_CUP_REMOVED = "Cup removed";

		private CupsEditor() {

		}

	}

	public static class CupsHistory {
		public static final String SCREEN = "CupsHistory";
		public static final String CATEGORY = "CupsHistory";
		public static final String EVENT_CUP_REMOVED = "Cup removed";

		private CupsHistory() {

		}

	}

	/**
	 * Screen name only, with no category or event constants.
	 */
	public static class NightActivity {
		public static final String SCREEN = "Night";

		private NightActivity() {

		}

	}

	public static class Water {
		public static final String SCREEN = "Water";
		public static final String CATEGORY = "Water";
		public static final String EVENT_CUP_ADDED = "Cup added";
		public static final String EVENT_DRINK_CUP = "Drink cup";
		public static final String EVENT_RATE_APP = "Rate app";
		public static final String EVENT_SHARE_APP = "Share referral url";
		public static final String EVENT_SHOW_CUP_DIALOG = "Create cup dialog shown";

		private Water() {

		}

	}

	public static class Statistics {
		public static final String SCREEN = "Statistics";
		public static final String CATEGORY = "Statistics";
		public static final String EVENT_TAB_CHANGED = "Tab changed";
		public static final String EVENT_HALF_YEAR = "Half year";
		public static final String EVENT_WEEK = "Week";
		public static final String EVENT_MONTH = "Month";

		private Statistics() {

		}

	}

	public static class OnBoarding {
		public static final String SCREEN = "OnBoarding";
		public static final String CATEGORY = "OnBoarding";
		public static final String EVENT_FITNESS_ACTIVITE = "Fitness activity";
		public static final String EVENT_WEIGHT_ERROR = "Weight error";
		public static final String EVENT_GENDER_ERROR = "Gender error";
		/**
		 * Same value as Settings.EVENT_UNIT_CHANGED, so the two differ only by category.
		 */
		public static final String EVENT_UNIT_CHANGED = "Metric changed";
		public static final String EVENT_IS_MODAL = "Is modal";

		private OnBoarding() {

		}

	}

	public static class Settings {
		public static final String SCREEN = "Settings";
		public static final String CATEGORY = "Settings";
		public static final String EVENT_SHARE_APP = "Share referral url";
		public static final String EVENT_RATE_APP = "Rate app";
		public static final String EVENT_RESET_ALL_HISTORY = "Reset all history";
		public static final String EVENT_RESET_DAY_HISTORY = "Reset day history";
		public static final String EVENT_NOTIFICATION_CHANGED = "Notification changed";
		public static final String EVENT_UNIT_CHANGED = "Metric changed";

		/**
		 * Paired parameter values, separate from the event names above them.
		 */
		public static final String PARAM_ENABLED = "Enabled";
		public static final String PARAM_DISABLED = "Disabled";

		private Settings() {

		}

	}

	/**
	 * Category and event only, with no screen name.
	 */
	public static class Notification {
		public static final String CATEGORY = "Notification";
		public static final String EVENT_SHOWN = "Shown";

		private Notification() {

		}

	}

}
