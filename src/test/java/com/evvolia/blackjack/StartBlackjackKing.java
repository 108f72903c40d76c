package com.evvolia.blackjack;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvolia.mygame.ShadowBlackjackKingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The start: Android starts the activity, and the native game's side prints what it received.
// Run it with: mvn -q test -Dtest=StartBlackjackKing
@RunWith(RobolectricTestRunner.class)
public class StartBlackjackKing {
	@Test
	public void start() {
		ActivityController<BlackjackKingActivity> controller = Robolectric.buildActivity(BlackjackKingActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		for (String szCall : ShadowBlackjackKingActivity.sCalls) System.out.println("native game <- " + szCall);
		controller.pause().stop().destroy();
	}
}
