// Stand-in for Google Sign-In: the signed-in account is kept in memory for the process.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
	static final int SIGN_IN_CANCELLED = 12501;
	static GoogleSignInAccount sAccount = null;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return sAccount;
	}

	// 로그인 화면의 결과: 계정 이름이 있으면 로그인, 없으면 취소
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data == null || data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) == null) {
			return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
		}
		sAccount = new GoogleSignInAccount();
		return Tasks.forResult(sAccount);
	}
}
