// Stand-in for Google Sign-In's client: the sign-in screen is whoever answers its intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
	GoogleSignInClient() {
	}

	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}

	/**
	 * Reads only the in-memory account, unlike the real client, which may query Google's servers.
	 */
	public Task<GoogleSignInAccount> silentSignIn() {
		if (GoogleSignIn.sAccount == null) {
			return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
		}
		return Tasks.forResult(GoogleSignIn.sAccount);
	}

	public Task<Void> signOut() {
		GoogleSignIn.sAccount = null;
		return Tasks.forResult(null);
	}
}
