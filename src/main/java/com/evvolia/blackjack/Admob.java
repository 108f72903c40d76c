/*
 * Shows AdMob ads: a banner and a hidden middle rectangle are added as views over the content
 * frame, and an interstitial and a rewarded ad load again after each close so the next show has
 * one ready. Visibility changes and shows go through runOnUiThread. Both views must be created
 * before admobsView, pause, resume or destroy. Each full-screen ad must be created before its show
 * method.
 */
package com.evvolia.blackjack;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

// 애드몹 광고: 배너, 미들(중간 사각형), 전면, 리워드
// 게임(네이티브) 쓰레드에서 불리므로 뷰는 UI 쓰레드에서 바꾼다.
public class Admob {
	/**
	 * Told of each rewarded ad load, including the reload after every close, and of the reward
	 * amount the ad reports.
	 */
	public interface adRewardListenerCallback {
		void onRewarded( int amount ) ;
		void onRewardedAdLoaded() ;
	}

	private final Activity mActivity ;
	private AdView mBannerAd = null ;
	private AdView mMiddleAd = null ;
	private InterstitialAd mFullAd = null ;
	private RewardedAd mRewardAd = null ;
	/**
	 * Kept so that each reload builds a new RewardedAd for the same unit.
	 */
	private String mRewardId = "" ;
	private adRewardListenerCallback mRewardListener = null ;

	public Admob( Activity act ) {
		mActivity = act ;
	}

	// 배너 높이가 화면 높이의 nLimit / nBase 를 넘으면 줄여서 맞춘다.
	public void createBannerAd( AdSize size, int nGravity, String szUnitId, int nLimit, int nBase ) {
		mBannerAd = createAdView( size, nGravity, szUnitId ) ;
		// Example: a 1600-pixel-high screen with 83 / 800 gives nMax = 1600 * 83 / 800 = 166.
		int nMax = mActivity.getResources().getDisplayMetrics().heightPixels * nLimit / nBase ;
		int nHeight = size.getHeightInPixels( mActivity ) ;
		if( nHeight > nMax ) {
			// The pivot is at the top so shrinking keeps the top edge in place. The layout size
			// stays nHeight, so a 200-pixel banner against 166 draws at scale 0.83.
			mBannerAd.setPivotY( 0 ) ;
			mBannerAd.setScaleX( (float) nMax / nHeight ) ;
			mBannerAd.setScaleY( (float) nMax / nHeight ) ;
		}
	}

	public void createMiddleAd( AdSize size, int nGravity, String szUnitId, AdListener listener ) {
		mMiddleAd = createAdView( size, nGravity, szUnitId ) ;
		mMiddleAd.setVisibility( View.GONE ) ;
		if( listener != null ) mMiddleAd.setAdListener( listener ) ;
	}

	private AdView createAdView( AdSize size, int nGravity, String szUnitId ) {
		AdView adView = new AdView( mActivity ) ;
		adView.setAdSize( size ) ;
		adView.setAdUnitId( szUnitId ) ;
		// Each call adds one more child to the content frame, placed by nGravity at the ad's pixel
		// size.
		mActivity.addContentView( adView, new FrameLayout.LayoutParams( size.getWidthInPixels( mActivity ), size.getHeightInPixels( mActivity ), nGravity ) ) ;
		adView.loadAd( new AdRequest.Builder().build() ) ;
		return adView ;
	}

	public void createFullAd( String szUnitId ) {
		mFullAd = new InterstitialAd( mActivity ) ;
		mFullAd.setAdUnitId( szUnitId ) ;
		mFullAd.setAdListener( new AdListener() {
			@Override
			public void onAdClosed() {
				mFullAd.loadAd( new AdRequest.Builder().build() ) ;		// 다음 광고를 미리 받는다.
			}
		});
		mFullAd.loadAd( new AdRequest.Builder().build() ) ;
	}

	public void createRewardAd( String szUnitId, adRewardListenerCallback listener ) {
		mRewardId = szUnitId ;
		mRewardListener = listener ;
		loadRewardAd() ;
	}

	// 리워드 광고는 한 번 보여주면 새로 받아야 한다.
	private void loadRewardAd() {
		mRewardAd = new RewardedAd( mActivity, mRewardId ) ;
		mRewardAd.loadAd( new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				mRewardListener.onRewardedAdLoaded() ;
			}
		});
	}

	/**
	 * False before createRewardAd and while a new ad is still loading, including the reload after
	 * a close.
	 */
	public boolean isRewardAdLoad() {
		return mRewardAd != null && mRewardAd.isLoaded() ;
	}

	public void showRewardAd() {
		mActivity.runOnUiThread( new Runnable() {
			public void run() {
				mRewardAd.show( mActivity, new RewardedAdCallback() {
					@Override
					public void onUserEarnedReward( RewardItem reward ) {
						mRewardListener.onRewarded( reward.getAmount() ) ;
					}

					@Override
					public void onRewardedAdClosed() {
						// Reloading here is what makes isRewardAdLoad true again after a show.
						loadRewardAd() ;
					}
				});
			}
		});
	}

	public void fullOnlyView() {
		mActivity.runOnUiThread( new Runnable() {
			public void run() {
				// Nothing happens when no interstitial is ready, and the call isn't retried.
				if( mFullAd.isLoaded() ) mFullAd.show() ;
			}
		});
	}

	/**
	 * bFull is used outside the runnable, so it needn't be final.
	 */
	public void admobsView( final boolean bBanner, final boolean bMiddle, boolean bFull ) {
		mActivity.runOnUiThread( new Runnable() {
			public void run() {
				mBannerAd.setVisibility( bBanner ? View.VISIBLE : View.GONE ) ;
				mMiddleAd.setVisibility( bMiddle ? View.VISIBLE : View.GONE ) ;
			}
		});
		if( bFull ) fullOnlyView() ;
	}

	/**
	 * Only the two views follow the activity's lifecycle; the interstitial and the rewarded ad are
	 * left alone.
	 */
	public void pause() {
		mBannerAd.pause() ;
		mMiddleAd.pause() ;
	}

	public void resume() {
		mBannerAd.resume() ;
		mMiddleAd.resume() ;
	}

	public void destroy() {
		mBannerAd.destroy() ;
		mMiddleAd.destroy() ;
	}
}
