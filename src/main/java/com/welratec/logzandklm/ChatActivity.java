/*
 * An empty Activity subclass with no behaviour beyond platform defaults.
 */
package com.welratec.logzandklm;

import android.app.Activity;

public class ChatActivity extends Activity{

}
