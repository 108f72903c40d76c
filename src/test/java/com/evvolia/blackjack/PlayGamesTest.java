/*
 * Checks the Play Games side through the game's entry points. It covers sign-in and sign-out
 * reported as setGooPlayMessage, a cancelled sign-in, reconnecting on restart, sign-in before
 * achievements, and wins, money and grade achievements being submitted and saved. The saved string
 * holds the win count and then five achievement flags, for example 2,0,0,0,0,0 after two wins.
 */
package com.evvolia.blackjack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayGamesTest extends GameTestBase {
	private String lastCall() {
		return calls().get(calls().size() - 1);
	}

	/**
	 * Empty when nothing has been saved yet.
	 */
	private String saved() {
		return mAct.getSharedPreferences("com.evvolia.blackjack", 0).getString("com.evvolia.blackjack", "");
	}

	@Test
	public void signInThenSignOut() {
		signIn();
		assertEquals("setGooPlayMessage(103,1)", lastCall());
		BlackjackKingActivity.doLogout();
		idle();
		assertEquals("setGooPlayMessage(103,0)", lastCall());
	}

	@Test
	public void cancelledSignInShowsToast() {
		BlackjackKingActivity.doLogin();
		idle();
		calls().clear();
		answerSignIn(false);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("12501"));
		assertEquals("[setGooPlayMessage(103,0)]", calls().toString());
	}

	@Test
	public void resumeConnectsKnownAccount() {
		signIn();
		stop();
		calls().clear();
		start();
		assertTrue(calls().contains("setGooPlayMessage(103,1)"));
	}

	@Test
	public void achievementsSignInFirstThenLeaderboardsOpen() {
		// The player isn't signed in, so the sign-in screen comes first and achievements open only
		// after an account is given.
		BlackjackKingActivity.doAchievement();
		idle();
		answerSignIn(true);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", nextStarted().getAction());
		BlackjackKingActivity.doLeaderboards();
		idle();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextStarted().getAction());
	}

	@Test
	public void gradeChangeUnlocksAndSaves() {
		signIn();
		BlackjackKingActivity.doGradeChange((byte) 0);
		idle();
		// Grade 0 unlocks nothing and saves nothing.
		assertEquals("", saved());
		BlackjackKingActivity.doGradeChange((byte) 2);
		BlackjackKingActivity.doAchievement();
		idle();
		// After grade 2 the string shows no wins and the first two flags set, and two achievements
		// are unlocked.
		assertEquals("0,1,1,0,0,0", saved());
		assertEquals("[YOUR_ACHIEVEMENT_CLASS_C_ID, YOUR_ACHIEVEMENT_CLASS_B_ID]", nextStarted().getStringArrayListExtra("unlocked").toString());
	}

	@Test
	public void moneyAndWinsSubmittedWhenSignedIn() {
		BlackjackKingActivity.doMyMoney(999999);	// 로그인 전: 제출하지 않음
		idle();
		signIn();
		BlackjackKingActivity.doMyMoney(777);
		BlackjackKingActivity.doBlackjack((byte) 1, (byte) 0);
		BlackjackKingActivity.doBlackjack((byte) 0, (byte) 0);
		// Only calls with 1 as the first value count as wins: two of the three here.
		BlackjackKingActivity.doBlackjack((byte) 1, (byte) 0);
		BlackjackKingActivity.doLeaderboards();
		idle();
		Intent board = nextStarted();
		assertEquals(777, board.getLongExtra("YOUR_LEADERBOARD_MONEY_ID", 0));
		assertEquals(2, board.getLongExtra("YOUR_LEADERBOARD_WIN_ID", 0));
		assertEquals("2,0,0,0,0,0", saved());
	}

	@Test
	public void savedWinsAndGradesRestored() {
		mAct.getSharedPreferences("com.evvolia.blackjack", 0).edit().putString("com.evvolia.blackjack", "5,1,1,0,0,0").commit();
		stop();
		start();
		assertEquals(5, mAct.mWin);
		// Five wins and the first two flags come back from the saved string.
		assertArrayEquals(new byte[] {1, 1, 0, 0, 0}, mAct.mAchieve);
	}
}
