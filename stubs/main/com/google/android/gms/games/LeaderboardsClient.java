// Stand-in for Google Play Games' leaderboards: each board keeps its best score; the screen's intent carries them.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
	private static final HashMap<String, Long> sBest = new HashMap<>();

	public void submitScore(String leaderboardId, long score) {
		sBest.merge(leaderboardId, score, Math::max);
	}

	public Task<Intent> getAllLeaderboardsIntent() {
		Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		for (Map.Entry<String, Long> best : sBest.entrySet()) intent.putExtra(best.getKey(), (long) best.getValue());
		return Tasks.forResult(intent);
	}
}
