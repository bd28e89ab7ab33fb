package com.tortevio.waterbalance;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.tortevio.waterbalance.db.DbHelper;

import org.robolectric.util.ReflectionHelpers;

import io.branch.referral.Branch;
import localserver.BranchServer;

/**
 * The manifest's WaterApplication as an install and a device leave it before it starts: INTERNET
 * granted and an ANDROID_ID set (Robolectric gives neither), no singleton of an earlier test, as in a new process, and the Branch SDK pointed at the
 * local server. Named in robolectric.properties, so every test and the start run through it.
 */
public class InstalledApplication extends WaterApplication {

	public static final String DEVICE_ID = "9774d56d682e549c";
	public static final BranchServer BRANCH_SERVER = new BranchServer();

	@Override
	public void onCreate() {
		shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
		Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
		// Each start is a new process: the singletons of an earlier test go.
		ReflectionHelpers.callStaticMethod(Branch.class, "shutDown");
		ReflectionHelpers.setStaticField(DbHelper.class, "instance", null);
		super.onCreate();
		Branch.getInstance(this).setBranchRemoteInterface(BRANCH_SERVER);
	}
}
