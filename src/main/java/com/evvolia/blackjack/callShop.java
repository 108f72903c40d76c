/*
 * Builds ACTION_VIEW intents for Play Store web pages: either a publisher search with the name
 * URL-encoded, or an app's details page, which for the home page is this app's own package.
 */
package com.evvolia.blackjack;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// 구글 플레이 스토어 페이지를 여는 Intent
public class callShop {
	public static Intent shopHomepageGoogle( Context context ) {
		return shopProductGoogle( context.getPackageName() );
	}

	public static Intent shopSearchGoogle( String szName ) {
		return new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/search?c=apps&q=pub:" + Uri.encode( szName ) ) );
	}

	public static Intent shopProductGoogle( String szPackage ) {
		return new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=" + szPackage ) );
	}
}
