// Stand-in for Play Games' achievements and leaderboards, kept on the local client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        public static void unlock(GoogleApiClient client, String id) {
            client.achievements.add(id);
        }
    }

    public static final class Leaderboards {
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId);
        }

        /**
         * Only stored on the client, with the latest value winning; Play Games sends scores to its
         * service.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.scores.put(leaderboardId, score);
        }
    }
}
