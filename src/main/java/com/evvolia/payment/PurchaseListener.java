/*
 * Receives PaymentManager outcomes: onSuccess once a purchase is consumed, onFail when buying
 * fails.
 */
package com.evvolia.payment;

import com.android.billingclient.api.Purchase;

// 결제 결과
public interface PurchaseListener {
	void onSuccess( Purchase purchase );
	void onFail();
}
