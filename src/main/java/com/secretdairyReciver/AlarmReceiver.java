/*
 * Posts a reminder notification when its broadcast arrives, using the message saved in preferences
 * as its text and a tap that opens FirstActivity.
 */
package com.secretdairyReciver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.d.PrefKeys;
import com.secretdiaryappfree.R;
import com.zalnerix.FirstActivity;

/**
 * Fired by the reminder alarm: posts a notification with the saved reminder message; a tap on it
 * opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = context.getSharedPreferences(PrefKeys.messageDeliveryPref, Context.MODE_PRIVATE)
                .getString(PrefKeys.messageKey, "");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and later a notification needs a channel, and creating one that already
        // exists changes nothing, so repeating this on each alarm is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and refreshes it on
        // each alarm.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, FirstActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id 1 makes a new reminder replace one that is still showing rather than stack
        // beside it; auto-cancel removes it once tapped.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
