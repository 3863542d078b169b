/*
 * Fills in the name box and presses login: a name is saved trimmed and the chat opens, while a
 * blank name or a missing network only shows a warning.
 */
package com.welratec.logzandklm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static LoginActivity login(String name) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtusername)).setText(name);
        return login;
    }

    @Test
    public void nameIsSavedTrimmedAndChatOpens() {
        LoginActivity login = login("  Sami ");
        login.meLogin(null);
        assertEquals("Sami", Play.prefs("name").getString("name", null));
        assertEquals(ChatActivity.class.getName(), Play.next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void blankNameOrNoNetworkOnlyWarns() {
        // A name of spaces only counts as blank.
        LoginActivity login = login("    ");
        login.meLogin(null);
        assertEquals("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0627\u0633\u0645\u0643", ShadowToast.getTextOfLatestToast());

        login = login("Sami");
        // Robolectric reports a connected network by default, which the first test relies on;
        // clearing it makes login see no connection.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.meLogin(null);
        assertEquals("\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u063a\u064a\u0631 \u0645\u062a\u0635\u0644", ShadowToast.getTextOfLatestToast());
        // Neither warning starts a screen, closes login or saves a name.
        assertNull(Play.next(login));
        assertFalse(login.isFinishing());
        assertFalse(Play.prefs("name").contains("name"));
    }
}
