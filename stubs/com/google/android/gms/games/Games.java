// Stand-in for Play Games: records achievement unlocks and increments and leaderboard scores (static, readable by tests).
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.*;

public final class Games {
    static void check(GoogleApiClient c) { if (c == null || !c.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet."); }

    public static final class Achievements {
        private static final Set<String> unlocked = new LinkedHashSet<>();
        public static void unlock(GoogleApiClient c, String id) { check(c); unlocked.add(id); }
        private static final Map<String, Integer> steps = new LinkedHashMap<>();
        /**
         * Sums steps with no cap; Play Games stops at the achievement's total steps and unlocks
         * it.
         */
        public static void increment(GoogleApiClient c, String id, int n) { check(c); steps.merge(id, n, Integer::sum); }
        public static Intent getAchievementsIntent(GoogleApiClient c) { check(c); return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"); }
        /** Ids unlocked so far, in order. */
        public static Set<String> getUnlocked() { return unlocked; }
        /** Summed increment steps per id. */
        public static Map<String, Integer> getIncrements() { return steps; }
    }

    public static final class Leaderboards {
        private static final Map<String, List<Long>> scores = new LinkedHashMap<>();
        /**
         * Records every submission, whereas Play Games keeps only each player's best score per
         * time span.
         */
        public static void submitScore(GoogleApiClient c, String id, long score) { check(c); scores.computeIfAbsent(id, k -> new ArrayList<>()).add(score); }
        public static Intent getAllLeaderboardsIntent(GoogleApiClient c) { check(c); return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"); }
        /** Every score submitted per leaderboard id, in order. */
        public static Map<String, List<Long>> getScores() { return scores; }
    }

    /** Clears every record (for tests). */
    public static void reset() { Achievements.unlocked.clear(); Achievements.steps.clear(); Leaderboards.scores.clear(); }
}
