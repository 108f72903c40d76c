/*
 * Checks the ad side of the started activity: the consent dialog appears only on the first start,
 * the banner and middle ad show and hide, the interstitial is used when no rewarded ad is loaded,
 * and the ad views follow pause, resume and destroy.
 */
package com.evvolia.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsTest extends GameTestBase {
	/**
	 * Depends on the banner being added to the content frame before the middle ad.
	 */
	private AdView adView(int nIndex) {	// 1: 배너, 2: 미들
		return (AdView) ((ViewGroup) mAct.findViewById(android.R.id.content)).getChildAt(nIndex);
	}

	private String shown() {	// View.VISIBLE 0, View.GONE 8
		return adView(1).getVisibility() + "," + adView(2).getVisibility();
	}

	private String adUnit() {
		return nextStarted().getStringExtra("adUnitId");
	}

	@Test
	public void gdprAskedOnlyOnFirstStart() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The default is true, so false proves that No was stored.
		assertFalse(mAct.getSharedPreferences("gdpr", 0).getBoolean("personalized", true));
		stop();
		start();
		// A restart with the answer already stored raises no new dialog.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void middleAndBannerShownAndHidden() {
		BlackjackKingActivity.doMiddleAdOn();
		// 8,0 means that with the middle ad on, the banner is gone.
		assertEquals("8,0", shown());
		BlackjackKingActivity.doMiddleAdOff();
		assertEquals("0,8", shown());
		BlackjackKingActivity.doBannerAdOff();
		assertEquals("8,8", shown());
	}

	@Test
	public void rewardAdPaysOrFallsBackToFullAdAndBothReload() {
		BlackjackKingActivity.doRewardAdOn();
		BlackjackKingActivity.doRewardAdOn();	// 첫 광고가 닫히기 전: 리워드 광고 없음
		idle();
		assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", adUnit());
		assertEquals("YOUR_REWARD_AD_UNIT_ID", adUnit());
		// Startup records four calls, so the rest holds only what the ads caused: one reward of 1.
		assertEquals("[setRewardAd(1)]", calls().subList(4, calls().size()).toString());
		BlackjackKingActivity.doFullAdOn();	// 닫힌 뒤 다시 받은 광고
		BlackjackKingActivity.doRewardAdOn();
		idle();
		assertEquals("YOUR_REWARD_AD_UNIT_ID", adUnit());
		assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", adUnit());
	}

	@Test
	public void adViewsFollowLifecycle() {
		AdView banner = adView(1);
		mController.pause();
		assertEquals("paused", banner.mState);
		mController.resume();
		assertEquals("resumed", adView(2).mState);
		stop();
		assertEquals("destroyed", banner.mState);
	}
}
