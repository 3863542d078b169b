/*
 * Turns a received broadcast into a notification that opens MainActivity when tapped. Its text is
 * the "data" extra followed by a fixed suffix. On API levels below 11 nothing happens. The current
 * time, cut to an int, serves as both the PendingIntent request code and the notification id, so
 * each broadcast usually posts a new notification.
 */
package com.welratec.logzandklm.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.welratec.logzandklm.MainActivity;
import com.welratec.logzandklm.R;

public class AlarmReceiver extends WakefulBroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder b = new Notification.Builder(context);

            //Setup Notification title, text and icon
            b.setContentTitle("الغاز");
            // A missing "data" extra is concatenated as the text "null".
            b.setContentText(intent.getStringExtra("data")+ "هو حل اللغز !");
            b.setSmallIcon(R.drawable.ic_launcher);
            Intent x = new Intent(context, MainActivity.class);
 
            // Flag 0 and a time-based request code keep PendingIntents from separate alarms
            // distinct.
            PendingIntent pIntent = PendingIntent.getActivity(context,(int) System.currentTimeMillis(), x, 0);
            b.setContentIntent(pIntent);

			/*Trigger Notification Manager to issue Notification */
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                // build() exists from API 16; API levels 11 to 15 use getNotification() instead.
                nm.notify((int) System.currentTimeMillis(), b.build());
            } else {
                nm.notify((int) System.currentTimeMillis(),b.getNotification());
            }

        }


    }

}
