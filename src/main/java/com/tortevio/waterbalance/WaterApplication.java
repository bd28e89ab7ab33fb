/*
 * Application entry point that sets up libraries and holds process-wide singletons: the instance,
 * the Dagger component and the analytics helper. The static getters return these, and they stay
 * null until onCreate assigns them. At each process start it also reschedules the reminder when
 * none is alive, clears this app's notifications and seeds the ad timestamp on first run.
 */
package com.tortevio.waterbalance;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.crashlytics.android.Crashlytics;
import com.tortevio.waterbalance.core.component.DaggerWaterComponent;
import com.tortevio.waterbalance.core.component.WaterComponent;
import com.tortevio.waterbalance.core.module.ApplicationModule;
import com.tortevio.waterbalance.utils.AnalyticsHelper;
import com.tortevio.waterbalance.utils.BranchHelper;
import com.tortevio.waterbalance.utils.DateUtils;
import com.tortevio.waterbalance.utils.PreferenceUtils;
import com.tortevio.waterbalance.utils.Utils;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class WaterApplication extends Application {

	private WaterComponent component;
	private static WaterApplication instance;
	private static AnalyticsHelper analyticsHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is stored first, so that getComponent, which goes through getInstance,
		// works once the component is built below.
		WaterApplication.instance = this;

		// JodaTimeAndroid.init loads Joda-Time's time-zone data for this context.
		JodaTimeAndroid.init(this);
		component = DaggerWaterComponent
				.builder()
				.applicationModule(new ApplicationModule(this))
				.build();

		// Branch identifies the user by the device's ANDROID_ID.
		Branch.getAutoInstance(this).setIdentity(Settings.Secure.getString(WaterApplication.this.getContentResolver(), Settings.Secure.ANDROID_ID));
		// The alarm is rescheduled only when the service is not alive, so a launch does not move
		// an alarm that is already pending.
		if (!Utils.isNotificationAlarmServiceAlive(this)) {
			WaterAlarmManager.setNextAlarm(this);
		}

		NotificationManager nMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, on every process start.
		nMgr.cancelAll();

		// -1 means no time has been stored yet; the current time is stored then, and later
		// launches leave the value unchanged.
		if (PreferenceUtils.getAdLastShownTime(this) == -1) {
			PreferenceUtils.setAdLastShownTime(this, DateUtils.getCurrentTimeMillis());
		}

		analyticsHelper = new AnalyticsHelper(this);
		BranchHelper.checkReferrals(this);
		BranchHelper.generateBranchReferralUrl(this);
		Fabric.with(this, new Crashlytics());
	}

	/**
	 * The method is synchronized, but it only reads the field set in onCreate.
	 */
	public static synchronized WaterApplication getInstance() {
		return instance;
	}

	@Deprecated
	public static AnalyticsHelper getAnalyticsTracker() {
		return analyticsHelper;
	}

	public static WaterComponent getComponent() {
		return getInstance().component;
	}
}
