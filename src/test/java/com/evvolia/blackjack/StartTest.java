/*
 * Checks what startup sends to the game and what it builds: locale, zero money, six prices,
 * signed-out state, a visible banner, a hidden middle ad and the consent dialog.
 */
package com.evvolia.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends GameTestBase {
	@Test
	public void startSendsLocaleMoneyPricesAndSignInStateAndMakesAds() {
		assertTrue(calls().get(0).startsWith("setCountryLang("));
		assertEquals("[setMyMoney(0), setChargePrices(₩5,500|₩11,000|₩33,000|₩55,000|₩110,000|₩33,000), setGooPlayMessage(103,0)]",
				calls().subList(1, calls().size()).toString());

		ViewGroup content = mAct.findViewById(android.R.id.content);
		View banner = content.getChildAt(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, content.getChildAt(2).getVisibility());
		// 배너는 화면 높이의 83/800 까지
		assertTrue(banner.getLayoutParams().height * banner.getScaleY() <= mAct.getResources().getDisplayMetrics().heightPixels * 83 / 800 + 0.5f);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
