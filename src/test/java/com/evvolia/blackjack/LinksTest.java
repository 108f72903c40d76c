/*
 * Checks that each link entry point opens the expected web address, and that doEtcLink starts an
 * intent wrapping a share with the game's name and store link.
 */
package com.evvolia.blackjack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class LinksTest extends GameTestBase {
	/**
	 * Drains the main looper so the call's started intent is there to read.
	 */
	private String opened(Runnable call) {
		call.run();
		idle();
		return nextStarted().getDataString();
	}

	@Test
	public void linksOpenStoreFacebookAndShare() {
		String szStore = "https://play.google.com/store/apps/details?id=";
		assertEquals("https://play.google.com/store/search?c=apps&q=pub:examplestudio", opened(BlackjackKingActivity::doRecommand));
		assertEquals(szStore + "com.evvolia.blackjack", opened(BlackjackKingActivity::doHomepageCall));
		assertEquals(szStore + "com.example.poker", opened(() -> BlackjackKingActivity.doGameCall("com.example.poker")));
		assertEquals("https://www.facebook.com/examplegamestudio", opened(BlackjackKingActivity::doFacebookEvvolia));
		BlackjackKingActivity.doEtcLink();
		idle();
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Blackjack King", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is two newlines, then the store link and a newline.
		assertEquals("\n\n" + szStore + "com.evvolia.blackjack\n", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
