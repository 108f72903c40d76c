/*
 * Gives each test a freshly set-up activity with the main looper drained. After the test it signs
 * out, resets the paid flag and the recorded calls, and destroys the activity unless the test
 * already did. Calling stop and then start acts as a restart, with mAct replaced.
 */
package com.evvolia.blackjack;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.evvolia.mygame.ShadowBlackjackKingActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

// Android starts the game; ShadowBlackjackKingActivity records what the native game receives.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<BlackjackKingActivity> mController;
	BlackjackKingActivity mAct;

	@Before
	public void start() {
		mController = Robolectric.buildActivity(BlackjackKingActivity.class).setup();
		mAct = mController.get();
		// Runs tasks posted during startup, such as billing replies, before the test looks.
		idle();
	}

	void stop() {
		mController.pause().stop().destroy();
	}

	@After
	public void end() {
		GoogleSignIn.getClient(mAct, null).signOut();
		// Static state outlives the activity, so without these resets it would carry into the next
		// test.
		BillingClient.sbPaid = false;
		calls().clear();
		if (!mAct.isDestroyed()) stop();
	}

	static List<String> calls() {
		return ShadowBlackjackKingActivity.sCalls;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent nextStarted() {
		return shadowOf(mAct).getNextStartedActivity();
	}

	// the sign-in screen answers with an account, or without one (cancelled)
	void answerSignIn(boolean bAccount) {
		Intent screen = shadowOf(mAct).getNextStartedActivityForResult().intent;
		Intent data = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com");
		// A cancel comes back with no data.
		shadowOf(mAct).receiveResult(screen, bAccount ? Activity.RESULT_OK : Activity.RESULT_CANCELED, bAccount ? data : null);
		idle();
	}

	void signIn() {
		BlackjackKingActivity.doLogin();
		idle();
		answerSignIn(true);
	}
}
