// Stand-in for the Mobile Ads SDK's rewarded-ad load callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
	public void onRewardedAdLoaded() {
	}
}
