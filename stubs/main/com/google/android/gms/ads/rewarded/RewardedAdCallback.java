// Stand-in for the Mobile Ads SDK's rewarded-ad callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
	public abstract void onUserEarnedReward(RewardItem reward);

	public void onRewardedAdClosed() {
	}
}
