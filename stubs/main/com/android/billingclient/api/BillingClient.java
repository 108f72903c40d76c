// Stand-in for Play Billing 3's BillingClient: a plain store on this device.
// Its prices come from catalogue.properties; a purchase answers unpaid (USER_CANCELED). Only a test may set sbPaid:
// then a purchase of that SKU is delivered and stays owned until it is consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class BillingClient {
	public static boolean sbPaid = false;
	private static final ArrayList<Purchase> sOwned = new ArrayList<>();
	private static int snOrder = 0;

	private final PurchasesUpdatedListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mbReady = false;

	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_NOT_OWNED = 8;
	}

	public static final class SkuType {
		public static final String INAPP = "inapp";
	}

	public static final class Builder {
		private PurchasesUpdatedListener mListener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			mListener = listener;
			return this;
		}

		/**
		 * Does nothing here; the library's build() fails unless this was called.
		 */
		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient(mListener);
		}
	}

	/**
	 * The context is ignored here; the library needs it to reach the billing service.
	 */
	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	private BillingClient(PurchasesUpdatedListener listener) {
		mListener = listener;
	}

	/**
	 * Reports success at once, before returning; the library connects asynchronously.
	 */
	public void startConnection(BillingClientStateListener listener) {
		mbReady = true;
		listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void endConnection() {
		mbReady = false;
	}

	/**
	 * The type is ignored here; the library returns only purchases of that type.
	 */
	public Purchase.PurchasesResult queryPurchases(String skuType) {
		return new Purchase.PurchasesResult(new ArrayList<>(sOwned));
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		Properties catalogue = new Properties();
		try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("catalogue.properties"), "UTF-8")) {
			catalogue.load(reader);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		List<SkuDetails> list = new ArrayList<>();
		for (String sku : params.mSkus) {
			if (catalogue.containsKey(sku)) list.add(new SkuDetails(sku, catalogue.getProperty(sku)));
		}
		post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!sbPaid) {
			post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
		} else {
			Purchase purchase = new Purchase(params.mSkuDetails.getSku(), "token" + ++snOrder);
			sOwned.add(purchase);
			post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
		}
		return new BillingResult(BillingResponseCode.OK);
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
		boolean bOwned = sOwned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.mToken));
		post(() -> listener.onConsumeResponse(new BillingResult(bOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.mToken));
	}

	// 연결이 끊긴 뒤에는 아무것도 전하지 않는다
	private void post(Runnable runnable) {
		mHandler.post(() -> {
			if (mbReady) runnable.run();
		});
	}
}
