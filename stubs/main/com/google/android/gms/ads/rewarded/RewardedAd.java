// Stand-in for the Mobile Ads SDK's rewarded ad: loads at once; shown, it starts an
// ad screen's intent naming the ad unit, grants a reward of 1 and then closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
	private final String mAdUnitId;
	private boolean mbLoaded = false;

	public RewardedAd(Context context, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
		mbLoaded = true;
		callback.onRewardedAdLoaded();
	}

	public boolean isLoaded() {
		return mbLoaded;
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		mbLoaded = false;
		activity.startActivity(new Intent("com.google.android.gms.ads.AdActivity").putExtra("adUnitId", mAdUnitId));
		callback.onUserEarnedReward(() -> 1);
		new Handler(Looper.getMainLooper()).post(callback::onRewardedAdClosed);
	}
}
