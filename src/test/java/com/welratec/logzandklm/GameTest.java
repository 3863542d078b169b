/*
 * Drives the riddle screen the way a user reaches it: each test saves a level, opens the main
 * menu, presses play and builds the Game that the menu started. Coins, level and sound choice live
 * in named shared preferences, and these persist across game() calls within one test, so one test
 * can check what a screen writes for the next one. Letters are entered through type(), which
 * clicks tiles by their shown text, and answers are compared with a Riddles instance.
 */
package com.welratec.logzandklm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The riddle screen, reached as the main menu's play control reaches it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Tiles are listed in the order that riddles.letters(level) is compared against, so TILES[i]
     * must show the i-th character.
     */
    static final int[] TILES = {R.id.hrf, R.id.hrf2, R.id.hrf3, R.id.hrf4, R.id.hrf5, R.id.hrf6,
            R.id.hrf7, R.id.hrf8, R.id.hrf9};
    final Riddles riddles = new Riddles();

    @Before
    public void setUp() {
        Play.soundsPlay();
    }

    /**
     * The level is saved as a string, the form the app reads it in. Calling this again builds a
     * new menu and game, with coins and the other stored values carried over.
     */
    static Game game(int level) throws Exception {
        Play.prefs("level").edit().putString("level", Integer.toString(level)).commit();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.mePlay(null);
        return Play.open(Play.next(menu));
    }

    static String text(Game game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Taps the tile of each letter of the word. */
    static void type(Game game, String word) {
        for (char letter : word.toCharArray()) {
            // For each letter this clicks the first tile in TILES order whose text is that letter;
            // a letter that no tile shows is skipped without failing the test.
            for (int tile : TILES) {
                if (text(game, tile).equals("" + letter)) {
                    game.findViewById(tile).performClick();
                    break;
                }
            }
        }
    }

    /**
     * -1 means no coins value has been written yet, and the screen shows 60 in that case.
     */
    static int coins() {
        return Play.prefs("coins").getInt("coins", -1);
    }

    static String level() {
        return Play.prefs("level").getString("level", null);
    }

    @Test
    public void rightAnswerPaysOnceAndSavesNextLevel() throws Exception {
        Game game = game(1);
        assertEquals(riddles.question(1), text(game, R.id.textView3));
        // No coins are stored yet, so the counter starts at 60, and one right answer makes it 70.
        assertEquals("60", text(game, R.id.textView2));
        assertEquals("5", text(game, R.id.numofhrof));
        for (int i = 0; i < 9; i++) {
            assertEquals("" + riddles.letters(1).charAt(i), text(game, TILES[i]));
        }
        game.delete(null);
        type(game, "القلمق");
        // Each tap creates a sound player with a 200 ms length, so after one second the last one
        // has finished and been released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, Play.last.getState());
        game.delete(null);
        // Removing the last typed letter leaves exactly the answer, so the typed word was the
        // answer plus one letter.
        assertEquals(riddles.answer(1), text(game, R.id.textView1));
        game.meOk(null);
        assertEquals(70, coins());
        assertEquals("2", level());
        assertEquals(View.VISIBLE, game.findViewById(R.id.youwin).getVisibility());
        assertEquals(riddles.answer(1), text(game, R.id.fgj));

        game = game(1);
        // Saving level 8 while level 1 is on screen makes this an answer for a passed level: it
        // pays nothing and leaves 8 rather than writing 2.
        Play.prefs("level").edit().putString("level", "8").commit();
        type(game, riddles.answer(1));
        game.meOk(null);
        assertEquals(70, coins());
        assertEquals("8", level());
    }

    @Test
    public void wrongAnswerClearsGuessAndShowsMarkForThreeSeconds() throws Exception {
        Game game = game(1);
        View mark = game.findViewById(R.id.imageView5);
        assertEquals(View.INVISIBLE, mark.getVisibility());
        type(game, "ق");
        game.meOk(null);
        // A wrong answer resets the guess to one space, not to an empty string.
        assertEquals(" ", text(game, R.id.textView1));
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertNotNull(game.findViewById(R.id.share).getAnimation());
        assertEquals("1", level());
        // The mark is hidden by a delayed task, so it stays visible until the clock moves three
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, mark.getVisibility());
    }

    @Test
    public void tilesAreSilentWithSoundOff() throws Exception {
        Play.prefs("sound").edit().putString("sound", "off").commit();
        Game game = game(1);
        type(game, "ال");
        // With sound off no player is created at all, not even for the menu's play button.
        assertEquals(0, Play.sounds);
    }

    @Test
    public void nextLevelReopensGameOnSavedLevel() throws Exception {
        Game game = game(3);
        type(game, riddles.answer(3));
        game.meOk(null);
        // con() finishes the game and starts a new one, which shows riddle 4, read from the level
        // that meOk saved.
        game.con(null);
        assertTrue(game.isFinishing());
        Game next = Play.open(Play.next(game));
        assertEquals(riddles.question(4), text(next, R.id.textView3));
    }

    @Test
    public void helpPanelClosesByItsControlAndBack() throws Exception {
        Game game = game(1);
        View panel = game.findViewById(R.id.helpdia);
        game.help(null);
        assertEquals(View.VISIBLE, panel.getVisibility());
        game.exitdialog(null);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        game.help(null);
        // Back first closes an open panel without leaving; only a second back finishes.
        game.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void skipCostsHundredCoins() throws Exception {
        // 150 - 100 = 50: the skip is charged, saved and shown, and level 2 advances to 3 as if
        // answered.
        Play.prefs("coins").edit().putInt("coins", 150).commit();
        Game game = game(2);
        game.help(null);
        game.okdialog(null);
        assertEquals(50, coins());
        assertEquals("50", text(game, R.id.textView2));
        assertEquals("3", level());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.helpdia).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.youwin).getVisibility());
        assertEquals(riddles.answer(2), text(game, R.id.fgj));
    }

    /** Shows the dialog's picture, then closes it by the given control. */
    static int dialogShown(Game game, int closeBy) {
        // Idles so the dialog's pending fragment transaction is committed before looking it up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = game.getSupportFragmentManager().findFragmentByTag("dialog");
        ImageView picture = (ImageView) dialog.getView().findViewById(R.id.like);
        // The picture is identified by the drawable resource it was made from, which callers
        // compare with R.drawable ids.
        int shown = shadowOf(picture.getDrawable()).getCreatedFromResId();
        dialog.getView().findViewById(closeBy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.getSupportFragmentManager().findFragmentByTag("dialog"));
        return shown;
    }

    @Test
    public void skipWithTooFewCoinsShowsNoMoneyDialog() throws Exception {
        Game game = game(1);
        game.okdialog(null);
        assertEquals(R.drawable.nomony, dialogShown(game, R.id.close));
        game.okdialog(null);
        // Neither control pays or skips: no coins value is ever written, so coins() stays -1.
        assertEquals(R.drawable.nomony, dialogShown(game, R.id.like));
        assertEquals("1", level());
        assertEquals(-1, coins());
    }

    @Test
    public void shareSendsThePanelAsPng() throws Exception {
        Game game = game(1);
        // Idles so the views are laid out and have a size to draw.
        shadowOf(Looper.getMainLooper()).idle();
        game.share(null);
        File picture = new File(Environment.getExternalStorageDirectory(), "pics/1.png");
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(picture)) {
            in.read(head);
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        Intent send = Play.next(game);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pastTheLastRiddleOpensTheEndScreen() throws Exception {
        Game game = game(32);
        // Level 32 lies past the last riddle, so the game finishes during setup and starts the end
        // screen.
        assertTrue(game.isFinishing());
        assertEquals(BestPlayer.class.getName(), Play.next(game).getComponent().getClassName());
    }

    @Test
    public void reminderCarriesTheCurrentAnswerEveryFifteenHours() throws Exception {
        Game game = game(1);
        // After the second opening there is still one alarm, not two.
        game = game(2);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(TimeUnit.HOURS.toMillis(15), alarm.interval);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("الغاز", note.extras.getString(Notification.EXTRA_TITLE));
        // The text carries the answer for level 2, the latest level opened; tapping the
        // notification opens the main menu.
        assertEquals(riddles.answer(2) + "هو حل اللغز !", note.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
