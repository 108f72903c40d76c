/*
 * Checks doCharge with the billing client's paid flag off and on. An unpaid purchase shows a
 * failure dialog, and nothing happens when charging is switched off. Each paid item is credited
 * exactly once, even when the game stops before crediting.
 */
package com.evvolia.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.evvolia.payment.PaymentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

public class PurchaseTest extends GameTestBase {
	@Test
	public void unpaidPurchaseFailsAndChargeOffDoesNothing() {
		BlackjackKingActivity.doCharge(0);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Failed to purchase the item", shadowOf(dialog).getMessage().toString());
		mAct.mbChargeOk = false;
		BlackjackKingActivity.doCharge(0);
		idle();
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(calls().toString().contains("setCharge("));
	}

	@Test
	public void paidPurchaseCreditedOnce() {
		BillingClient.sbPaid = true;
		BlackjackKingActivity.doCharge(1);
		idle();
		stop();
		start();
		// The purchase was consumed before it was credited, so the restart's owned-purchase check
		// finds nothing to credit again.
		assertEquals(1, Collections.frequency(calls(), "setCharge(5000000)"));
	}

	@Test
	public void purchaseOwnedWhileAwayCreditedAtNextStart() {
		BillingClient.sbPaid = true;
		BlackjackKingActivity.doCharge(2);
		shadowOf(Looper.getMainLooper()).runOneTask();		// 결제는 되었으나 게임이 꺼짐
		stop();
		// The connection has ended, so the billing replies still queued are dropped.
		idle();
		assertFalse(PaymentManager.bInitialized);
		assertFalse(calls().contains("setCharge(18000000)"));
		start();
		// The unconsumed purchase is still owned, so the next start credits it.
		assertTrue(calls().contains("setCharge(18000000)"));
	}
}
