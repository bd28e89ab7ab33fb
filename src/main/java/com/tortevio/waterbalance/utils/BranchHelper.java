/*
 * Static helpers over the Branch SDK. One loads referral rewards and turns off ads once any credit
 * exists; the other builds a short referral link tagged with the device's ANDROID_ID and stores it
 * in preferences. Results arrive in asynchronous callbacks, so preferences change after these
 * methods return.
 */
package com.tortevio.waterbalance.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.BranchShortLinkBuilder;

public class BranchHelper {

	public static void checkReferrals(final Context context) {
		final Branch branch = Branch.getInstance(context);
		branch.loadRewards(new Branch.BranchReferralStateChangedListener() {
			@Override
			public void onStateChanged(boolean changed, BranchError error) {
				if (error == null && branch.getCredits() > 0) {
					PreferenceUtils.setCanShowAd(context, false);
				}
			}
		});
	}

	public static void generateBranchReferralUrl(final Context context) {
		// A stored URL means the link is built only once, until that preference is cleared.
		if (!TextUtils.isEmpty(PreferenceUtils.getReferralUrl(context))) {
			return;
		}

		new BranchShortLinkBuilder(context)
				.addParameters("referrerUuid", Settings.Secure.getString(context.getContentResolver(),
																		 Settings.Secure.ANDROID_ID))
				.generateShortUrl(new Branch.BranchLinkCreateListener() {
					@Override
					public void onLinkCreate(String url, BranchError error) {
						// On error nothing is saved, so the next call tries again.
						if (error == null) {
							PreferenceUtils.setReferralUrl(context, url);
						}
					}
				});
	}

}
