/*
 * Hosts the native game engine and bridges it to Android services. Static do* methods, called from
 * native code, post messages to mHandler, whose handleMessage opens sign-in, leaderboard and
 * achievement screens, store and share links, purchases and reward ads; results return to native
 * code through the native set* methods. Sign-in state is held in mbGooLogin and the two games
 * clients, and screen requests made while signed out wait in mbReqLeaderboard and mbReqAchievement
 * until onConnected serves them. Billing is wired in onCreate through three listeners that fetch
 * prices, pass them to native code joined by '|', and credit game money on a successful purchase.
 * Win count and reached grades are saved as one comma-separated preference string by
 * writelocalData and parsed back in onCreate, so both must keep the same field order.
 */
package com.evvolia.blackjack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evvolia.payment.PaymentManager;
import com.evvolia.payment.PurchaseListener;
import com.evvolia.util.GdprManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BlackjackKingActivity extends Cocos2dxActivity {
	
	/**
	 * Request code that onActivityResult matches to pick out the result of the sign-in screen.
	 */
	private static final int RC_SIGN_IN = 9001;
	
	static final int RC_REQUEST = 10001;
	/**
	 * Used for the achievements and leaderboard screens; onActivityResult has no case for it, so
	 * their results only reach super.
	 */
	static final int RC_UNUSED = 10003;
	private static final String TAG = "BlackjackKingActivity";

	/**
	 * Assigned in onCreate after the task-root check; every static do* method goes through it, and
	 * an exception from a null value there is swallowed by their empty catch blocks.
	 */
	public static BlackjackKingActivity mAct ;
	final public String GAMEID   = "YOUR_GAME_ID";
	final private int LIMIT_ADSIZE = 83;		// 배너 광고 사이즈 제한

	/**
	 * These values are msg.what codes for mHandler; MSG_TITLE, MSG_SLOTMACHINE, MSG_BACCARAT,
	 * MSG_VIDEOPOKER and MSG_ROULETTE have no case in handleMessage, so their messages only reach
	 * super.handleMessage.
	 */
	final public int MSG_TITLE = 101;
	final public int MSG_GAMECALL = 102;
	final public int MSG_RECOMMAND = 103;
	final public int MSG_HOMEPAGE = 104;
	final public int MSG_FACEBOOK_EVVOLIA = 105;
	final public int MSG_ETC_LINK = 108;
	final public int MSG_GOOLOGIN = 110;
	final public int MSG_GOOLOGOUT = 111;
	final public int MSG_LEADERBOARD = 112 ;
	final public int MSG_ACHIEVEMENT = 113 ;
	final public int  MSG_CHARGE	= 120;
	final public int MSG_SHARE_FACEBOOK = 121;
	final public int MSG_GRADE_CHANGE = 123;		// 업적 변경 알림
	final public int MSG_MY_MONEY = 124;			// 돈이 변경되었을때 호출
	final public int MSG_SLOTMACHINE = 125;			// 슬롯머신 결과
	final public int MSG_BACCARAT = 126;			// 바카라 결과
	final public int MSG_VIDEOPOKER = 127;			// 비디오포커 결과
	final public int MSG_ROULETTE = 128;			// 룰렛 결과
	final public int MSG_BLACKJACK = 129;			// 블랙잭 결과
	final public int MSG_REWARD_AD = 140;			// 리워드광고 호출

	public static native void setCharge(int nData);

	String mPackageName = "";
	/**
	 * First byte passed to setGooPlayMessage; the second byte is 1 after onConnected and 0 after
	 * onDisconnected.
	 */
	final public byte J_GOO = 103	;
	
	public static native void bitmapData(byte[] by, int len);

	Admob mAdmob = null;

	private final String AD_BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
	private final String AD_MIDDLE_ID = "YOUR_MIDDLE_AD_UNIT_ID";
	private final String AD_INTER_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private final String AD_REWARD_ID = "YOUR_REWARD_AD_UNIT_ID";

	// 인앱 결제 아이템
	public final String[] ITEM_CODE = {"casino5000" , "casino10000" , "casino30000" ,  "casino50000" , "casino100000" , "casino30000_pr" } ;
	// 충전 금액
	public final int[] CHARGE_NUM = {5500, 11000, 33000, 55000, 110000, 33000} ;
	/**
	 * ITEM_CODE, CHARGE_NUM and MONEY_NUM are parallel by index: item i has code ITEM_CODE[i] and
	 * credits MONEY_NUM[i], so index 5 ("casino30000_pr") credits 26000000. The arrays must stay
	 * the same length and order.
	 */
	public final int[] MONEY_NUM = {2500000,5000000,18000000,35000000,75000000,26000000} ;
	
	// 결제 초기화 성공 여부
	public boolean mbChargeOk = true ;

	public GdprManager gdprManager ;

	/**
	 * Set true in onConnected and false in onDisconnected; isSignedIn needs both this flag and a
	 * last signed-in account.
	 */
	public boolean mbGooLogin = false ;


	private GoogleSignInClient mGoogleSignInClient = null;
	private GoogleSignInAccount mSignedInAccount = null;
	private AchievementsClient mAchievementsClient = null;
	private LeaderboardsClient mLeaderboardsClient = null;

	/**
	 * Blackjack win count, persisted by writelocalData and submitted to the win leaderboard on
	 * each win while signed in.
	 */
	public int mWin = 0 ;
	/**
	 * mAchieve holds local flags for grades 0 to 4; mCloudAchieve marks grades already unlocked in
	 * this process so each unlock call is made at most once per run. Only mAchieve is persisted.
	 */
	public byte[] mAchieve = new byte [5] ;
	public byte[] mCloudAchieve = new byte [5] ;
	public long mMyMoney = 0  ;
	/**
	 * Set by doLeaderboards or doAchievement when a screen is requested while signed out, and
	 * consumed by onConnected after sign-in.
	 */
	public boolean mbReqLeaderboard = false ;
	public boolean mbReqAchievement = false ;

	//===========================================================================================
	// JNI 공통 라인 S
	//-------------------------------------------------------------------------------------------
	static {
		try {
			// Loads the native library in the static initializer so the native methods declared
			// here are bound before any instance runs.
			System.loadLibrary( "MyGame" );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	};
	// GooglePlay Message
	public static native void setGooPlayMessage( byte b1, byte b2 );
	public static native void setReward(int nData);

	//===========================================================================================
	// JNI 공통 라인 E
	//-------------------------------------------------------------------------------------------
	//===========================================================================================

	public Handler mHandler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that creates it; the field is
		// initialised while the activity is built on the main thread, so these cases run on the UI
		// thread. Any exception drops the message silently.
		public void handleMessage( Message msg ) {
			try {
				switch ( msg.what ) {
				case MSG_ACHIEVEMENT :
					showAchievement() ;
					break;
				case MSG_LEADERBOARD :
					showLeaderboard() ;
					break;
				case MSG_GOOLOGIN :
					signIn() ;
					break;
				case MSG_GOOLOGOUT :
					signOut() ;
					break;
				case MSG_HOMEPAGE:
					startActivity( callShop.shopHomepageGoogle(mAct) );
					break ;
				case MSG_RECOMMAND:
					startActivity( callShop.shopSearchGoogle("examplestudio") );
					break ;
					
				case MSG_ETC_LINK:
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, mAct.getString(R.string.app_name));
					// The shared text is the store page address built from this app's package
					// name.
					sendIntent.putExtra(Intent.EXTRA_TEXT,"\n\n" + "https://play.google.com/store/apps/details?id=" + mAct.getPackageName() + "\n");
					startActivity(Intent.createChooser(sendIntent, "Share via"));
					break;
				}
				case MSG_FACEBOOK_EVVOLIA :
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegamestudio"));
					startActivity(intent);
					break ;
					
				case MSG_GAMECALL :
					Bundle data = msg.getData() ;
					String szURL = data.getString("data") ;
					startActivity( callShop.shopProductGoogle(szURL) );
					break;
					
				case MSG_CHARGE:
					Bundle cData = msg.getData() ;
					int nIdx = cData.getInt("idx") ;

					// nIdx comes from doCharge and indexes ITEM_CODE; an index outside 0 to 5
					// throws and is swallowed by the catch below.
					PaymentManager.getInstance(mAct).purchase(mAct.ITEM_CODE[nIdx]);
					break;

				case MSG_REWARD_AD:
					if(mAct.mAdmob != null) {
						// When no reward ad is loaded, an interstitial is shown in its place.
						if( mAct.mAdmob.isRewardAdLoad() ) mAct.mAdmob.showRewardAd() ;
						else mAct.mAdmob.fullOnlyView();
					}
					break ;				
				case MSG_MY_MONEY:
					// Money is stored and submitted only when signed in, so mMyMoney keeps its old
					// value otherwise.
					if( isSignedIn() ) {
						Bundle cData2 = msg.getData();
						mMyMoney = cData2.getLong("money") ;
						mLeaderboardsClient.submitScore(getString(R.string.leaderboard_money), mMyMoney);
					}
					break;

				case MSG_GRADE_CHANGE:
				{
					Bundle cData2 = msg.getData() ;
					byte byGrade = cData2.getByte("grade") ;
					// This return also skips writelocalData and super.handleMessage; a grade of 0
					// or below changes nothing.
					if( byGrade <= 0 ) return ;

					// byGrade counts grades reached: for example 3 sets mAchieve[0], [1] and [2]
					// to 1. Flags are only set, never cleared here.
					for( byte i = 0 ; i < byGrade ; i++) mAchieve[i] = 1 ;

					if( isSignedIn() ) {
						// Every grade flag is checked on each call, so grades reached while signed
						// out are unlocked at the next grade change made while signed in.
						if( mAchieve[0] == 1 && mCloudAchieve[0] == 0 ) {
							mCloudAchieve[0] = 1;
							mAchievementsClient.unlock(getString(R.string.achievement_class_c));
						}
						if( mAchieve[1] == 1 && mCloudAchieve[1] == 0 ) {
							mCloudAchieve[1] = 1;
							mAchievementsClient.unlock(getString(R.string.achievement_class_b));
						}
						if( mAchieve[2] == 1 && mCloudAchieve[2] == 0 ) {
							mCloudAchieve[2] = 1;
							mAchievementsClient.unlock(getString(R.string.achievement_class_a));
						}
						if( mAchieve[3] == 1 && mCloudAchieve[3] == 0 ) {
							mCloudAchieve[3] = 1;
							mAchievementsClient.unlock(getString(R.string.achievement_class_s));
						}
						if( mAchieve[4] == 1 && mCloudAchieve[4] == 0 ) {
							mCloudAchieve[4] = 1;
							mAchievementsClient.unlock(getString(R.string.achievement_class_ss));
						}
					}						

					// Saved whether or not the player is signed in, so reached grades survive a
					// restart.
					writelocalData() ;
					break ;
				}
				case MSG_BLACKJACK:
				{
					Bundle cData2 = msg.getData() ;
					byte result1 = cData2.getByte("result1") ;
					
					// Only result1 == 1 counts as a win; any other value leaves the count,
					// leaderboard and saved data unchanged.
					if( result1 == 1 ) mWin++ ;
					if( isSignedIn() && result1 == 1 ) {
						mLeaderboardsClient.submitScore(getString(R.string.leaderboard_win), mWin);
					}
					if( result1 == 1 ) writelocalData() ;
					break ;
				}
					
				}
			} catch ( Exception e ) {
			}
			// Reached after every case except the early return in MSG_GRADE_CHANGE.
			super.handleMessage( msg );
		}
	};
	//==========================================================================================================================
	

	BillingClientStateListener billingListener = new BillingClientStateListener() {

		@Override
		public void onBillingServiceDisconnected() {
		}

		// Runs once the billing connection is set up: it first re-queries purchases already made,
		// then installs the item list and requests its details, which arrive later in skuListener.
		@Override
		public void onBillingSetupFinished( BillingResult billingResult) {
			// 콘솔에 이미 들어온 결제가 있는지 다시 조회한다.
			PaymentManager.getInstance(mAct).queryPurchases() ;
			// 결제항목 재 설정
			ArrayList<String> arr = new ArrayList<String>() ;
			// Copies ITEM_CODE into a list in the same index order used by the price and credit
			// arrays.
			for( int i = 0 ; i < ITEM_CODE.length ; i++ ) arr.add( ITEM_CODE[i] ) ;
			PaymentManager.getInstance(mAct).resetSkuIdList(arr);
			PaymentManager.getInstance(mAct).getSkuDetailsAsync() ;	// 가격 정보를 얻습니다.
		}
	};
	
	SkuDetailsResponseListener skuListener = new SkuDetailsResponseListener() {
		@Override
		public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsArray) {
			// A failed response or a null list sends nothing to native code, so it keeps whatever
			// prices it had.
			if( billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ) return ;
			if( skuDetailsArray == null ) return ;
			try {
				String szData = "" ;
				String[] strPrice = new String[ITEM_CODE.length];

				// Each item code is matched by SKU against the whole response, so the response
				// order does not matter; an item absent from the response leaves its slot null.
				for( int i = 0 ; i < ITEM_CODE.length ; i++ ) {
					for( int j = 0 ; j < skuDetailsArray.size() ; j++ ) {
						SkuDetails skuDetails = skuDetailsArray.get(j);
						if(skuDetails.getSku().equals(ITEM_CODE[i])) {
							strPrice[i] = skuDetails.getPrice();
							break ;
						}
					}
				}

				boolean bError = false;
				for( int i = 0 ; i < ITEM_CODE.length ; i++ ) {
					// A null slot makes this length call throw, and the outer catch then drops the
					// whole update, so native code receives prices only when every item has one.
					if( strPrice[i].length() == 0 ) {
						bError = true ;
						break ;
					}
				}

				// 모든 가격 정보를 다 받았다면, 전송합니다.
				if( bError == false ) {
					// Prices are joined in ITEM_CODE order with '|': three prices p0, p1, p2
					// become "p0|p1|p2", and native code must split them in that order.
					for( int i = 0 ; i < ITEM_CODE.length ; i++ ) {
						if( i == 0 ) szData = strPrice[i] ;
						else szData += "|" + strPrice[i] ;
					}
					// getBytes uses the platform default charset.
					setChargePrices(szData.getBytes()) ;
				}

			} catch (Exception e) {
			}
		}
	};

	// 결제 결과를 반환하는 콜백입니다.
	PurchaseListener purListener = new PurchaseListener() {
		@Override
		public void onSuccess(Purchase purchase) {
			// 구매한 아이템에 해당하는 게임 머니를 넣어줍니다.
			for( int i = 0 ; i < ITEM_CODE.length ; i++ ) {
				// Credits the money of the first item whose code matches the purchased SKU; an
				// unknown SKU credits nothing.
				if( purchase.getSku().equals( ITEM_CODE[i] )) {
					setCharge(MONEY_NUM[i]);
					break ;
				}
			}
		}

		@Override
		public void onFail() {
			// 결제 실패를 사용자에게 알립니다.
			purError("Failed to purchase the item");
		}
	};

	/**
	 * Shows a modal message with a single OK button that just closes it.
	 */
	public void purError(String szError ) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage( szError );
		builder.setNeutralButton("OK", null);
		builder.create().show() ;
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Only the sign-in request is handled here; other request codes go straight to super.
		switch (requestCode) {
			case RC_SIGN_IN:
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
				try {
					// getResult throws ApiException when sign-in failed or was cancelled;
					// onDisconnected then clears state and tells native code the player is signed
					// out.
					GoogleSignInAccount account =task.getResult(ApiException.class);
					onConnected(account);
				}
				catch(ApiException apiException)
				{
					String message = apiException.getMessage();
					if (message == null || message.isEmpty()) {
						// Falls back to a fixed text so the toast is never blank.
						message = "Error...";
					}

					onDisconnected();
					doToastMessage(message);
				}
				break;
		}
		super.onActivityResult(requestCode, responseCode, intent);
	}

	public void signIn() {
		if(mGoogleSignInClient != null) {
			// Opens the sign-in screen; its result comes back through onActivityResult with
			// RC_SIGN_IN.
			startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
		}
	}

	public void signOut() {
		if(mGoogleSignInClient != null) {
			// The activity-scoped listener is removed when the activity stops. onDisconnected runs
			// whether sign-out succeeded or failed.
			mGoogleSignInClient.signOut().addOnCompleteListener( this,
					new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (task.isSuccessful()) {
								Log.d(TAG, "signOut(): success");
							} else {
								handleException(task.getException(), "signOut() failed!");
							}

							onDisconnected();
						}
					});
		}
	}

	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		// Accounts are compared by reference, so calling again with the object already stored does
		// nothing and does not re-notify native code.
		if (mSignedInAccount != googleSignInAccount) {
			mSignedInAccount =  googleSignInAccount;

			// Game popups such as achievement banners are drawn over the engine's GL surface view.
			Games.getGamesClient(this, googleSignInAccount).setViewForPopups(getGLSurfaceView());

			mbGooLogin = true ;
			mAchievementsClient = Games.getAchievementsClient( this, googleSignInAccount);
			mLeaderboardsClient = Games.getLeaderboardsClient( this, googleSignInAccount);

			setGooPlayMessage(J_GOO, (byte) 1) ;

			// 다시 연결되었음을 기다린 후 보냄
			try {
				// This runs on the main thread from a Task listener or onActivityResult, so the
				// pause also blocks the UI for 300 ms.
				Thread.sleep(300);
			} catch (Exception e) {
			}

			// Each pending screen request is cleared before being served, so it opens once.
			if( mbReqLeaderboard ) {
				mbReqLeaderboard = false ;
				showLeaderboard() ;
			}

			if( mbReqAchievement ) {
				mbReqAchievement = false ;
				showAchievement() ;
			}
		}
	}

	/**
	 * Clearing the pending requests means a failed sign-in does not open a screen later when a
	 * sign-in does succeed.
	 */
	private void onDisconnected() {
		mbGooLogin = false ;
		mSignedInAccount = null;
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mbReqLeaderboard = false ;
		mbReqAchievement = false ;

		setGooPlayMessage(J_GOO, (byte) 0) ;
	}

	private boolean isSignedIn() {
		// The flag alone is not enough: an account must also be cached by the sign-in library.
		return GoogleSignIn.getLastSignedInAccount(this) != null && mbGooLogin ;
	}

	public void click_plusBtn() {
	}


	public void writelocalData() {
		// Format is "wins,g0,g1,g2,g3,g4"; for example 12 wins with the first two grades reached
		// gives "12,1,1,0,0,0". onCreate parses this exact order.
		String szOk = "" + mWin + "," + mAchieve[0] + "," + mAchieve[1] + "," + mAchieve[2] + "," + mAchieve[3] + "," + mAchieve[4];
		// Both the preference file name and the key are the package name, which onCreate sets
		// before any save; commit writes synchronously.
		SharedPreferences pref = getSharedPreferences(mPackageName,Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(mPackageName, szOk);
		edit.commit();
	}

	public static native void setMyMoney(long i); // 나의 소지금 설정

	/**
	 * Native code may call from any thread, so each do* method only posts a message and the work
	 * runs on mHandler's thread.
	 */
	public static void doLogin() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_GOOLOGIN);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doLogout() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_GOOLOGOUT);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doAchievement() {
		try {
			Message msg ;
			// When signed out, the flag is set and sign-in is started instead; onConnected then
			// opens the achievements screen.
			if( mAct.isSignedIn() ) msg = Message.obtain(mAct.mHandler, mAct.MSG_ACHIEVEMENT);
			else {
				mAct.mbReqAchievement = true ;
				msg = Message.obtain(mAct.mHandler, mAct.MSG_GOOLOGIN);
			}
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doLeaderboards() {
		try {
			Message msg ;
			// Same pattern as doAchievement, for the leaderboards screen.
			if( mAct.isSignedIn() ) msg = Message.obtain(mAct.mHandler, mAct.MSG_LEADERBOARD);
			else {
				mAct.mbReqLeaderboard = true ;
				msg = Message.obtain(mAct.mHandler, mAct.MSG_GOOLOGIN);
			}
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public void showAchievement() {
		// mAchievementsClient is set only in onConnected; callers reach this after isSignedIn or
		// from onConnected itself.
		mAchievementsClient.getAchievementsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess( Intent intent) {
						try {
							startActivityForResult(intent, RC_UNUSED);
						} catch ( Exception e ) {
						}
					}
				})
				.addOnFailureListener( new OnFailureListener() {
					@Override
					public void onFailure( Exception e) {
						handleException(e, "achievements error");
					}
				});
	}

	public void showLeaderboard() {
		// Mirrors showAchievement with the leaderboards client and its intent for all
		// leaderboards.
		mLeaderboardsClient.getAllLeaderboardsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						try {
							startActivityForResult(intent, RC_UNUSED);
						} catch ( Exception e ) {
						}
					}
				})
				.addOnFailureListener( new OnFailureListener() {
					@Override
					public void onFailure( Exception e) {
						handleException(e, "leaderboards error");
					}
				});
	}

	/**
	 * Called from onResume; success goes to onConnected and failure to onDisconnected, which sends
	 * the signed-out state to native code.
	 */
	public void signInSilently() {
		if(mGoogleSignInClient != null) {
			mGoogleSignInClient.silentSignIn().addOnCompleteListener( this,
					new OnCompleteListener<GoogleSignInAccount>() {
						@Override
						public void onComplete(Task<GoogleSignInAccount> task) {
							if (task.isSuccessful()) {
								onConnected(task.getResult());
							} else {
								onDisconnected();
							}
						}
					});
		}
	}

	private void handleException( Exception e, String details) {
		int status = 0;

		if (e instanceof ApiException) {
			ApiException apiException = (ApiException) e;
			status = apiException.getStatusCode();
		}

		// Exceptions that are not ApiException, or that carry status 0, produce no toast.
		if (status == 0) return;

		// The status code is turned into its readable name and appended to the caller's text.
		String message = "(" + GamesClientStatusCodes.getStatusCodeString(status) + ")";
		doToastMessage( details + message );
	}

	public static void  doToastMessage( final String strData ) {
		// A toast must be shown on the UI thread, so this static helper can be called from any
		// thread.
		mAct.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(mAct, strData, Toast.LENGTH_LONG).show();
			}
		}) ;
	}

	public static native void setChargePrices(byte[] bt);
	public static native void setCountryLang(byte[] bt1, byte[] bt2);
	/**
	 * Passes the reached grade count to MSG_GRADE_CHANGE.
	 */
	public static void doGradeChange(byte byGrade) {
		try {

			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_GRADE_CHANGE);
			Bundle cData = new Bundle();
			cData.putByte("grade", byGrade) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doMyMoney(long i) {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_MY_MONEY);
			Bundle cData = new Bundle();
			cData.putLong("money", i) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}
	
	/**
	 * doSlotmachineResult, doBaccaratResult, doVideoPokerResult and doRouletteResult post codes
	 * with no handler case, so their results are not used.
	 */
	public static void doSlotmachineResult( byte a ) {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_SLOTMACHINE);
			Bundle cData = new Bundle();
			cData.putByte("result1", a) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {}
	}

	public static void doBaccaratResult( byte a , byte b ) {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_BACCARAT);
			Bundle cData = new Bundle();
			cData.putByte("result1", a) ;
			cData.putByte("result2", b) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {}
	}

	public static void doVideoPokerResult( byte a , byte b ) {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_VIDEOPOKER);
			Bundle cData = new Bundle();
			cData.putByte("result1", a) ;
			cData.putByte("result2", b) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {}
	}

	/**
	 * Only a is put in the bundle; b is not passed on.
	 */
	public static void doBlackjack( byte a , byte b ) {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_BLACKJACK);
			Bundle cData = new Bundle();
			cData.putByte("result1", a) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {}
	}

	public static void doCaptureScreen( int i1 , int i2 , int i3 , int i4 , int i5 , int i6 ) {
	}
	
	public static void doRouletteResult( byte a ) {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_ROULETTE);
			Bundle cData = new Bundle();
			cData.putByte("result1", a) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {}
	}

	public static void doRecommand() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_RECOMMAND);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doHomepageCall() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_HOMEPAGE);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doFacebookEvvolia() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_FACEBOOK_EVVOLIA);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doEtcLink() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_ETC_LINK);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doTitle() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_TITLE);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public static void doPlusBtn_pos( float x , float y , float w , float h , float r , float s ) {
	}

	public static void doPlusBtn_visible( boolean b , boolean b2 ) {
	}

	public static void doGameCall( String szData ) {
		try {

			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_GAMECALL);
			Bundle cData = new Bundle();
			cData.putString("data", szData) ;
			msg.setData(cData);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}

	public void refresh_plusBtn() {
	}
	
	public static void doMiddleAdOff() {
		try {
			// The middle-ad and banner methods and doFullAdOn call Admob directly on the caller's
			// thread rather than through mHandler, and do nothing until MobileAds initialisation
			// has created mAdmob.
			if(mAct.mAdmob != null) mAct.mAdmob.admobsView(true, false, false);
		} catch( Exception e ) {}
	}
	
	public static void doMiddleAdOn() {
		try {
			if(mAct.mAdmob != null) mAct.mAdmob.admobsView(false, true, false);
		} catch( Exception e ) {}
	}
	
	public static void doRewardAdOn() {
		try {
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_REWARD_AD);
			mAct.mHandler.sendMessage(msg);
		} catch( Exception e ) {}
	}
	
	public static void doCharge( int nIdx ) {
		try {
			// When billing initialisation failed in onCreate, purchase requests are dropped here.
			if( mAct.mbChargeOk == false ) return ;

			Bundle data = new Bundle() ;
			data.putInt("idx", nIdx) ;
			Message msg = Message.obtain(mAct.mHandler, mAct.MSG_CHARGE);
			msg.setData(data);
			mAct.mHandler.sendMessage(msg);
		} catch ( Exception e ) {
		}
	}
	public static void doBannerAdOff() {
		try {
			if(mAct.mAdmob != null) mAct.mAdmob.admobsView(false, false, false);
		} catch( Exception e ) {}
	}
	
	public static void doFacebookSendData() {
	}
	
	public static void doFullAdOn() {		// 전면광고 보이기
		try {
			if(mAct.mAdmob != null) mAct.mAdmob.fullOnlyView() ;
		} catch( Exception e ) {}
	}


	public static void doReward( final String szData ){
		(new Thread(new Runnable() {
			public void run() {
				HttpURLConnection con = null;
				try {
					// Form-encoded POST body carrying the given index and the game id, both
					// URL-encoded as UTF-8.
					String param = "idx=" + URLEncoder.encode(szData, "UTF-8") + "&gameid=" + URLEncoder.encode(mAct.GAMEID,"UTF-8");
					URL url = new URL("https://reward.example:33364/GameData/GameReward.aspx");
					con = (HttpURLConnection) url.openConnection();
					con.setConnectTimeout(5000);
					con.setReadTimeout(5000);
					con.setRequestMethod("POST");
					con.setDoOutput(true);
					con.setDoInput(true);
					con.setUseCaches(false);
					con.setDefaultUseCaches(false);

					DataOutputStream wr = new DataOutputStream(con.getOutputStream());
					wr.write(param.getBytes("UTF-8"));
					wr.flush();
					BufferedReader br=new BufferedReader(new InputStreamReader(con.getInputStream(),"UTF-8"));
					// Only the first response line is read; a positive integer is passed to
					// setReward, and zero, a negative number, a missing line, a non-number or any
					// network error all give setReward(-1).
					String szResult = br.readLine();
					wr.close() ;
					br.close() ;

					int result = Integer.parseInt(szResult);

					if ( result > 0)  setReward(result);
					else setReward(-1);

				} catch ( Exception e ) {
					setReward(-1);
				} finally {
					// The connection is released whether the request succeeded or failed.
					if ( con != null ) con.disconnect();
				}
			}
		})).start();
	}

	public static void doPushFlag(byte nFlag) {
	}
	
	public static native void setPushFlag( byte a ) ;
	public static native void setRewardAd( int a ) ;

	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		// main으로 시작되는 액티비티가 중복으로 실행되었거나, 실행중에 잘못된 루트로 재실행된 경우,
		// 현재 액티비티 초기화를 진행하지 않는다.
		if ( !isTaskRoot() ) return;

		// Restores the default state before the saved data is loaded further down.
		mSignedInAccount = null;
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mWin = 0 ;
		for( byte i = 0 ; i < mAchieve.length ; i++ ) {
			mAchieve[i] = 0 ;
			mCloudAchieve[i] = 0 ;
		}
		mMyMoney = 0 ;
		mbReqLeaderboard = false ;
		mbReqAchievement = false ;

		try {
			Locale sysLocale = Locale.getDefault();

			TelephonyManager manager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
			// Sends the network country code and the locale string (for example "ko_KR") to native
			// code; if this throws, nothing is sent.
			String szCountry = manager.getNetworkCountryIso();
			
			String szLang = sysLocale.toString();
			setCountryLang( szCountry.getBytes() , szLang.getBytes() ) ;

		}
		catch( Exception e ) {}

		// Native money starts at zero for each new instance.
		setMyMoney(0) ;

		// Assigned only after the task-root check, so a duplicate non-root instance leaves mAct on
		// the earlier one.
		BlackjackKingActivity.mAct = this ;
		mbGooLogin = false;
		// Client built with the games sign-in options; signIn, signOut and signInSilently all do
		// nothing while it is null.
		mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 애드몹 광고 활성화
		mAdmob = null ;

		// mAdmob is created only in this completion callback, so it stays null until
		// initialisation completes, and every ad call checks for null.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				// Print current status of each adapter
				Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
				for (String adapterClass : statusMap.keySet()) {
					AdapterStatus status = statusMap.get(adapterClass);

					Log.d("MyApp", String.format(
							"Adapter name: %s, Description: %s, Latency: %d",
							adapterClass, status.getDescription(), status.getLatency()));
				}
				mAdmob = new Admob(mAct) ;
				mAdmob.createBannerAd(AdSize.SMART_BANNER, Gravity.CENTER_HORIZONTAL|Gravity.TOP, AD_BANNER_ID, LIMIT_ADSIZE, 800) ;				// 배너	광고
				mAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.CENTER_HORIZONTAL|Gravity.TOP, AD_MIDDLE_ID, null) ;						// 미들	광고
				mAdmob.createFullAd(AD_INTER_ID) ;					// 전면	광고

				mAdmob.createRewardAd(AD_REWARD_ID, new Admob.adRewardListenerCallback() {
					@Override
					public void onRewarded(int id) {
						// The reward id from the ad is forwarded unchanged to native code.
						setRewardAd(id) ;
					}

					public void onRewardedAdLoaded() {
					}
				});	
			}
		});

		// 결제 초기화
		mbChargeOk = true ;
		try {
			// Wires the three listeners above; a failure sets mbChargeOk to false so doCharge
			// ignores later purchase requests.
			PaymentManager.getInstance(this).initialize(billingListener, skuListener, purListener);
		} catch ( Exception ex ) {
			mbChargeOk = false ;
		}
		
		try {
			mPackageName = getApplication().getPackageName() ;
			SharedPreferences pref = getSharedPreferences( mPackageName, Context.MODE_PRIVATE) ;
			// An empty or missing value keeps the defaults set above.
			String szData = pref.getString( mPackageName, "") ;
			if( szData.length() > 0 ) {
				String[] data = szData.split(",") ;
				// Fewer than six fields are ignored; a field that is not a number throws, keeping
				// the fields parsed before it.
				if( data.length >= 6 ) {
					int nIdx = 0 ;
					mWin = Integer.parseInt(data[nIdx++]) ;
					mAchieve[0] = Byte.parseByte(data[nIdx++]) ;
					mAchieve[1] = Byte.parseByte(data[nIdx++]) ;
					mAchieve[2] = Byte.parseByte(data[nIdx++]) ;
					mAchieve[3] = Byte.parseByte(data[nIdx++]) ;
					mAchieve[4] = Byte.parseByte(data[nIdx++]) ;
				}
			}
		} catch ( Exception e ) {}

		//gdpr open
		gdprManager = new GdprManager();
		gdprManager.init(this);
	}

	@Override
	protected void onDestroy() {
		// The payment manager is destroyed only when its static initialised flag is set.
		if(PaymentManager.bInitialized){
			PaymentManager.getInstance(mAct).destroy();
		}

		if(mAdmob != null) mAdmob.destroy() ;
		mAdmob = null ;

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Ads are paused before the activity itself pauses, and resumed after it resumes.
		if(mAdmob != null) mAdmob.pause() ;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume() ;
		if(mAdmob != null) mAdmob.resume() ;

		// Silent sign-in on every resume refreshes the sign-in state and tells native code the
		// result.
		signInSilently();
	}
}
