// Stand-in for Play Billing 3's purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
	private final String mSku;
	private final String mToken;

	Purchase(String sku, String token) {
		mSku = sku;
		mToken = token;
	}

	public String getSku() {
		return mSku;
	}

	public String getPurchaseToken() {
		return mToken;
	}

	/**
	 * Holds no response code, unlike the library's result.
	 */
	public static class PurchasesResult {
		private final List<Purchase> mList;

		PurchasesResult(List<Purchase> list) {
			mList = list;
		}

		public List<Purchase> getPurchasesList() {
			return mList;
		}
	}
}
