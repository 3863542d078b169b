package com.welratec.logzandklm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: sounds that play, stored values, and following one screen to the next. */
class Play {
    /**
     * Players created since the last soundsPlay().
     */
    static int sounds;
    /**
     * Shadow of the newest player, for checking its state.
     */
    static ShadowMediaPlayer last;

    /** Lets MediaPlayer.create find the raw sounds, and counts the players made. */
    static void soundsPlay() {
        sounds = 0;
        // Every source lasts 200 ms with no preparation delay, so a sound ends within GameTest's
        // one-second idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            sounds++;
            last = shadow;
        });
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The newest started intent, removed as it is read; null when none is left.
     */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException if the component names no class on the test classpath.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
