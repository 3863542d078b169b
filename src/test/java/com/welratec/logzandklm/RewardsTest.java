/*
 * Checks the coins the riddle screen pays for a watched video, a right answer, a like and a
 * rating, and what it hands to Play Games and the ad services. Each test opens the game through
 * GameTest.game with no coins stored, which the screen shows as 60, so the sums start from 60.
 */
package com.welratec.logzandklm;

import static com.welratec.logzandklm.GameTest.coins;
import static com.welratec.logzandklm.GameTest.game;
import static com.welratec.logzandklm.GameTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coins earned in the riddle screen, and the outside services it reaches through stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Before
    public void setUp() {
        Play.soundsPlay();
    }

    @Test
    public void watchedVideoPaysTenSkippedNoneAndNoVideoSaysSo() throws Exception {
        Game game = game(1);
        // Here show() plays the video to its end, reported as not skipped, so seeads pays at once:
        // 60 + 10 = 70.
        game.seeads(null);
        assertEquals(70, coins());
        assertEquals("70", text(game, R.id.textView2));
        // A video reported as skipped pays nothing.
        game.onVideoCompleted("video", true);
        assertEquals(70, coins());

        game.seeads(null);
        // Each init leaves one video ready and showing it uses it up, so a second request finds
        // none and shows the no-video picture.
        assertEquals(R.drawable.novideo, GameTest.dialogShown(game, R.id.close));
        assertEquals(70, coins());
    }

    @Test
    public void videoThenRightAnswerKeepsBoth() throws Exception {
        Game game = game(1);
        game.seeads(null);
        GameTest.type(game, new Riddles().answer(1));
        game.meOk(null);
        // 60, plus 10 for the video, plus 10 for the answer.
        assertEquals(80, coins());
    }

    @Test
    public void likePagePaysTheFirstTimeOnly() throws Exception {
        Game game = game(1);
        game.likepage(null);
        assertEquals("https://www.facebook.com/ExamplePage", Play.next(game).getDataString());
        // Without the Facebook app the page opens on the web, and the first like pays 200: 60 +
        // 200 = 260.
        assertEquals(260, coins());
        assertEquals("260", text(game, R.id.textView2));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(game.getPackageManager()).installPackage(facebook);
        game.likepage(null);
        assertEquals("fb", Play.next(game).getData().getScheme());
        // With the app installed the page opens by its fb: link, and a second like pays nothing.
        assertEquals(260, coins());
    }

    @Test
    public void ratePaysTheFirstTimeOnlyAndFallsBackToTheWeb() throws Exception {
        Game game = game(1);
        game.rateit(null);
        assertEquals("market://details?id=com.welratec.logzandklm", Play.next(game).getDataString());
        assertEquals(260, coins());

        String web = "https://play.google.com/store/apps/details?id=com.welratec.logzandklm";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), Collections.singletonList(browser));
        // With activity checks on, starting an intent that nothing resolves throws; only the web
        // address has a handler, so the market link fails and the game falls back to the web
        // address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.rateit(null);
        assertEquals(web, Play.next(game).getDataString());
        assertEquals(260, coins());
    }

    @Test
    public void signInSubmitsLevelAndUnlocksItsAchievement() throws Exception {
        GoogleApiClient client = game(5).getApiClient();
        // Sign-in runs on start and sends the saved level as the score; level 5 also unlocks its
        // achievement.
        assertEquals(Long.valueOf(5), client.scores.get("LEADERBOARD_ID"));
        assertEquals(Collections.singleton("ACHIEVEMENT_ID_LEVEL_5"), client.achievements);

        client = game(6).getApiClient();
        assertEquals(Long.valueOf(6), client.scores.get("LEADERBOARD_ID"));
        // Each game gets a new client, so level 6 unlocks nothing.
        assertTrue(client.achievements.isEmpty());
    }

    @Test
    public void bannerLoadsAndInterstitialShowsAtSubmit() throws Exception {
        Game game = game(1);
        assertTrue(((AdView) game.findViewById(R.id.adView)).request != null);
        assertTrue(game.mInterstitialAd.isLoaded());
        game.meOk(null);
        // Submitting shows the loaded full-screen ad, which is no longer loaded once shown.
        assertFalse(game.mInterstitialAd.isLoaded());
    }
}
