// Stand-in for Play Billing's consume parameters.
package com.android.billingclient.api;

public class ConsumeParams {
	final String mToken;

	private ConsumeParams(String token) {
		mToken = token;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private String mToken;

		public Builder setPurchaseToken(String purchaseToken) {
			mToken = purchaseToken;
			return this;
		}

		public ConsumeParams build() {
			// Unset token stays null; Play Billing throws.
			return new ConsumeParams(mToken);
		}
	}
}
