// Stand-in for the native game libMyGame (C++, not rebuilt): a Robolectric shadow that records, in order, each
// native call that the Java side makes, with its values.
package com.evvolia.mygame;

import com.evvolia.blackjack.BlackjackKingActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(BlackjackKingActivity.class)
public class ShadowBlackjackKingActivity extends ShadowActivity {
	public static final List<String> sCalls = new CopyOnWriteArrayList<>();

	@Implementation
	public static void setCharge(int nData) { sCalls.add("setCharge(" + nData + ")"); }
	@Implementation
	public static void setChargePrices(byte[] bt) { sCalls.add("setChargePrices(" + new String(bt) + ")"); }
	@Implementation
	public static void setCountryLang(byte[] bt1, byte[] bt2) { sCalls.add("setCountryLang(" + new String(bt1) + "," + new String(bt2) + ")"); }
	@Implementation
	public static void setGooPlayMessage(byte b1, byte b2) { sCalls.add("setGooPlayMessage(" + b1 + "," + b2 + ")"); }
	@Implementation
	public static void setMyMoney(long i) { sCalls.add("setMyMoney(" + i + ")"); }
	@Implementation
	public static void setReward(int nData) { sCalls.add("setReward(" + nData + ")"); }
	@Implementation
	public static void setRewardAd(int a) { sCalls.add("setRewardAd(" + a + ")"); }
}
