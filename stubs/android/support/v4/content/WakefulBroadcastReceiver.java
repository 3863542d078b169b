// Stand-in for the support library's WakefulBroadcastReceiver, which support-v4 r7 lacks.
package android.support.v4.content;

import android.content.BroadcastReceiver;

/**
 * Has none of the wake-lock helpers the support library's class adds.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
