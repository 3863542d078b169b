/*
 * Drives the main menu through its lifecycle and its controls. The level line and the system-sound
 * mute follow resume and pause, the sound switch saves its choice, and each button's started
 * intent is read back with Play.next. Preferences are written directly to set the level the menu
 * reads.
 */
package com.welratec.logzandklm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.unity3d.ads.android.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void setUp() {
        // Resets the created-player count so each test's sound checks start from zero.
        Play.soundsPlay();
    }

    private static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsSavedLevelOnEveryResumeWithSystemSoundsMuted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        TextView line = (TextView) menu.findViewById(R.id.textView1);
        AudioManager audio = (AudioManager) menu.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(" المرحلة 1", line.getText().toString());
        // System sounds are muted while the menu is in front.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));

        Play.prefs("level").edit().putString("level", "7").commit();
        controller.pause();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
        // The level line is read again when the menu returns, so a level saved while it was away
        // shows as 7 without recreating the activity.
        controller.stop().restart().start().resume();
        assertEquals(" المرحلة 7", line.getText().toString());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));

        controller.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void soundSwitchSavesTheChoiceAndSwapsControls() {
        MainActivity menu = menu();
        View on = menu.findViewById(R.id.on);
        View off = menu.findViewById(R.id.off);
        // With no choice stored, sound counts as on, so the off control is shown.
        assertEquals(View.VISIBLE, off.getVisibility());

        off.performClick();
        assertEquals("off", Play.prefs("sound").getString("sound", null));
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.INVISIBLE, off.getVisibility());
        // Turning sound off creates no player, while turning it on creates one, so switching on is
        // itself heard.
        assertEquals(0, Play.sounds);

        on.performClick();
        assertEquals("on", Play.prefs("sound").getString("sound", null));
        assertEquals(View.INVISIBLE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());
        assertEquals(1, Play.sounds);
    }

    @Test
    public void playOpensTheGameWithItsSound() {
        MainActivity menu = menu();
        menu.mePlay(null);
        // The play button's sound is the one created player.
        assertEquals(1, Play.sounds);
        assertEquals(Game.class.getName(), Play.next(menu).getComponent().getClassName());
    }

    @Test
    public void chatOpensLoginFromLevelEleven() {
        MainActivity menu = menu();
        menu.meChat(null);
        assertEquals("يمكنك دخول الشات بعد انهاء المرحلة العاشرة", ShadowToast.getTextOfLatestToast());
        // Below the needed level a toast explains and nothing starts; a saved level of 11 is
        // enough.
        assertNull(Play.next(menu));

        Play.prefs("level").edit().putString("level", "11").commit();
        menu = menu();
        menu.meChat(null);
        assertEquals(LoginActivity.class.getName(), Play.next(menu).getComponent().getClassName());
    }

    @Test
    public void linksOpenTheirPagesAndExitCloses() {
        MainActivity menu = menu();
        menu.face(null);
        menu.you(null);
        menu.more(null);
        // the last page opened is read first
        for (String host : new String[] {"play.google.com", "www.youtube.com", "www.facebook.com"}) {
            // Each link is a plain VIEW intent, and only its host is checked.
            Intent page = Play.next(menu);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(host, page.getData().getHost());
        }
        menu.exit(null);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void playGamesOpensOnlyTheScreenAskedFor() {
        MainActivity menu = menu();
        // Building the menu starts no screen by itself.
        assertNull(Play.next(menu));

        menu.ache(null);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", Play.next(menu).getAction());
        menu.leader(null);
        Intent board = Play.next(menu);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", board.getAction());
        // The leaderboard id is the app's own string resource, passed as an extra.
        assertEquals(menu.getString(R.string.leader), board.getStringExtra("leaderboardId"));
    }

    @Test
    public void bannerLoadsAndVideoButtonShowsTheReadyVideo() {
        MainActivity menu = menu();
        // Creating the menu loads the banner, seen as a kept request.
        assertTrue(((AdView) menu.findViewById(R.id.adView)).request != null);
        assertTrue(UnityAds.canShow());
        menu.showAdOnClick(null);
        // Showing uses up the one ready video, so canShow turns false.
        assertFalse(UnityAds.canShow());
    }
}
