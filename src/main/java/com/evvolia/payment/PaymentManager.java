/*
 * Wraps Play Billing for consumable in-app items in one shared instance. initialize connects with
 * the caller's listeners. getSkuDetailsAsync then fetches and caches details for the SKU list, and
 * purchase launches the flow only for a cached SKU. Each purchase the flow returns, and each one
 * still owned when queryPurchases runs, is consumed before PurchaseListener.onSuccess, so an item
 * is credited only after it is used up. destroy ends the connection and drops the instance, so the
 * next getInstance builds a new one.
 */
package com.evvolia.payment;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 인앱 결제 (Play Billing)
public class PaymentManager implements PurchasesUpdatedListener {
	/**
	 * Public so other code can tell whether initialize has run since the last destroy.
	 */
	public static boolean bInitialized = false ;
	private static PaymentManager mInstance = null ;

	/**
	 * Must be an Activity for purchase, which casts it to launch the flow.
	 */
	private final Context mContext ;
	private BillingClient mBillingClient = null ;
	private SkuDetailsResponseListener mSkuListener = null ;
	private PurchaseListener mPurchaseListener = null ;
	private ArrayList<String> mSkuIdList = new ArrayList<String>() ;
	/**
	 * Filled by each details response and keyed by SKU; a repeated SKU overwrites its entry.
	 */
	private final HashMap<String, SkuDetails> mSkuDetails = new HashMap<String, SkuDetails>() ;

	private PaymentManager( Context context ) {
		mContext = context ;
	}

	public static PaymentManager getInstance( Context context ) {
		// The first caller's context is kept; later contexts are ignored until destroy clears the
		// instance.
		if( mInstance == null ) mInstance = new PaymentManager( context ) ;
		return mInstance ;
	}

	public void initialize( BillingClientStateListener stateListener, SkuDetailsResponseListener skuListener, PurchaseListener purchaseListener ) {
		mSkuListener = skuListener ;
		mPurchaseListener = purchaseListener ;
		// The client reports purchase results to this object's onPurchasesUpdated.
		mBillingClient = BillingClient.newBuilder( mContext ).setListener( this ).enablePendingPurchases().build() ;
		bInitialized = true ;
		mBillingClient.startConnection( stateListener ) ;
	}

	// 게임이 꺼져 있는 동안 결제되어 아직 소모되지 않은 아이템을 지급한다.
	public void queryPurchases() {
		List<Purchase> list = mBillingClient.queryPurchases( BillingClient.SkuType.INAPP ).getPurchasesList() ;
		if( list == null ) return ;
		for( Purchase purchase : list ) consume( purchase ) ;
	}

	public void resetSkuIdList( ArrayList<String> arr ) {
		mSkuIdList = arr ;
	}

	public void getSkuDetailsAsync() {
		SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList( mSkuIdList ).setType( BillingClient.SkuType.INAPP ).build() ;
		mBillingClient.querySkuDetailsAsync( params, new SkuDetailsResponseListener() {
			@Override
			public void onSkuDetailsResponse( BillingResult result, List<SkuDetails> list ) {
				if( list != null ) {
					// Details are cached before the caller's listener runs, so that listener can
					// already call purchase for these SKUs.
					for( SkuDetails details : list ) mSkuDetails.put( details.getSku(), details ) ;
				}
				mSkuListener.onSkuDetailsResponse( result, list ) ;
			}
		});
	}

	public void purchase( String szSku ) {
		SkuDetails details = mSkuDetails.get( szSku ) ;
		if( details == null ) {		// 가격 정보를 아직 받지 못함
			mPurchaseListener.onFail() ;
			return ;
		}
		mBillingClient.launchBillingFlow( (Activity) mContext, BillingFlowParams.newBuilder().setSkuDetails( details ).build() ) ;
	}

	@Override
	public void onPurchasesUpdated( BillingResult result, List<Purchase> purchases ) {
		// A cancelled or failed flow, or OK with no list, reaches onFail. When several purchases
		// come back, each is consumed on its own.
		if( result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null ) {
			for( Purchase purchase : purchases ) consume( purchase ) ;
		}
		else mPurchaseListener.onFail() ;
	}

	// 소모가 끝난 뒤에 지급하여 한 번만 지급되게 한다.
	private void consume( final Purchase purchase ) {
		ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken( purchase.getPurchaseToken() ).build() ;
		mBillingClient.consumeAsync( params, new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse( BillingResult result, String szToken ) {
				// A failed consume calls neither listener method. The purchase stays owned, and
				// the next queryPurchases tries again.
				if( result.getResponseCode() == BillingClient.BillingResponseCode.OK ) mPurchaseListener.onSuccess( purchase ) ;
			}
		});
	}

	public void destroy() {
		mBillingClient.endConnection() ;
		bInitialized = false ;
		mInstance = null ;
	}
}
