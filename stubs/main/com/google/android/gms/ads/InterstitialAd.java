// Stand-in for the Mobile Ads SDK's interstitial: loads at once; shown, it starts
// an ad screen's intent naming the ad unit, which then closes.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId;
	private AdListener mListener;
	private boolean mbLoaded = false;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		mbLoaded = true;
	}

	public boolean isLoaded() {
		return mbLoaded;
	}

	public void show() {
		mbLoaded = false;
		mContext.startActivity(new Intent("com.google.android.gms.ads.AdActivity").putExtra("adUnitId", mAdUnitId));
		new Handler(Looper.getMainLooper()).post(() -> mListener.onAdClosed());
	}
}
