/*
 * Asks once, in a Yes/No dialog that can't be cancelled, whether ads may be personalised, and
 * stores the answer as a boolean preference. Later calls return at once.
 */
package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

// GDPR: 처음 실행할 때 한 번만 맞춤 광고 동의를 묻고 답을 저장한다.
public class GdprManager {
	private static final String PREF_NAME = "gdpr" ;
	private static final String PREF_PERSONALIZED = "personalized" ;

	public void init( Activity act ) {
		final SharedPreferences pref = act.getSharedPreferences( PREF_NAME, Context.MODE_PRIVATE ) ;
		// The key is written only by a button press, so if the dialog goes away without an answer,
		// the question comes again next time.
		if( pref.contains( PREF_PERSONALIZED ) ) return ;

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int which ) {
				pref.edit().putBoolean( PREF_PERSONALIZED, which == DialogInterface.BUTTON_POSITIVE ).commit() ;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder( act ) ;
		builder.setMessage( "May we show you ads personalised to your interests?" ) ;
		builder.setPositiveButton( "Yes", listener ) ;
		builder.setNegativeButton( "No", listener ) ;
		builder.setCancelable( false ) ;
		builder.create().show() ;
	}
}
