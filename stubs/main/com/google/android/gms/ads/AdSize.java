// Stand-in for the Mobile Ads SDK's ad sizes: a smart banner is as wide as the screen, and 32, 50 or 90 dp high by the screen's height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int mWidth;
	private final int mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidthInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return mWidth < 0 ? metrics.widthPixels : Math.round(mWidth * metrics.density);
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float fScreen = metrics.heightPixels / metrics.density;
		int nHeight = mHeight >= 0 ? mHeight : fScreen <= 400 ? 32 : fScreen <= 720 ? 50 : 90;
		return Math.round(nHeight * metrics.density);
	}
}
