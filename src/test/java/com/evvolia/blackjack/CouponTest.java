/*
 * Runs a local coupon server holding one code worth 100 and checks what doReward returns: 100 for
 * that code, -1 for an unknown code, and -1 once the server stops.
 */
package com.evvolia.blackjack;

import static org.junit.Assert.assertEquals;

import com.evvolia.mygame.CouponServer;

import org.junit.Test;

import java.util.Collections;

public class CouponTest extends GameTestBase {
	private String reward(String szCode) throws InterruptedException {
		calls().clear();
		BlackjackKingActivity.doReward(szCode);
		// Waits at most 200 * 50 ms = 10 s.
		for (int i = 0; i < 200 && calls().isEmpty(); i++) Thread.sleep(50);	// 별도 쓰레드에서 응답
		return calls().toString();
	}

	@Test
	public void couponAnswersReachTheGame() throws Exception {
		CouponServer server = new CouponServer(Collections.singletonMap("WELCOME100", 100));
		assertEquals("[setReward(100)]", reward("WELCOME100"));
		assertEquals("[setReward(-1)]", reward("NOSUCHCODE"));
		server.stop();
		assertEquals("[setReward(-1)]", reward("WELCOME100"));
	}
}
