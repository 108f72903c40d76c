// Stand-in for the Mobile Ads SDK's banner view: a grey box that loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public String mState = "";	// loaded, paused, resumed, destroyed
	private AdListener mListener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		mState = "loaded";
		if (mListener != null) mListener.onAdLoaded();
	}

	public void pause() {
		mState = "paused";
	}

	public void resume() {
		mState = "resumed";
	}

	public void destroy() {
		mState = "destroyed";
	}
}
