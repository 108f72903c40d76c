// Stand-in for Google Play Games' achievements: the screen's intent lists what was unlocked.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class AchievementsClient {
	private static final ArrayList<String> sUnlocked = new ArrayList<>();

	public void unlock(String id) {
		if (!sUnlocked.contains(id)) sUnlocked.add(id);
	}

	public Task<Intent> getAchievementsIntent() {
		return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS").putStringArrayListExtra("unlocked", new ArrayList<>(sUnlocked)));
	}
}
