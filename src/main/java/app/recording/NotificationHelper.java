/*
 * Creates the channel once in the constructor and builds the recorder notification on demand;
 * callers post it themselves through getNotificationManager under id 1. The text and the stop
 * action are chosen each time buildRecordingNotification runs, so after Constants.recordingActive
 * changes, a fresh build and notify are needed to show the other state.
 */
package app.recording;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralretra.findlocation.colortheme.R;

import app.util.Constants;

/**
 * The recorder's notification (id 1) on its own channel: "ready" while nothing records, and while
 * Constants.recordingActive a stop action that sends "Stop_Screen_Recording" with isNotification,
 * after which OverlayShowingService opens the preview.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "screen_recorder";
    public Context context;
    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API level O; IMPORTANCE_LOW shows the notification without
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Screen recorder", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public Notification buildRecordingNotification() {
        // The notification is ongoing, so it cannot be swiped away while it is posted.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_video)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true);
        if (Constants.recordingActive) {
            Intent stop = new Intent("Stop_Screen_Recording");
            // The receiver is registered by OverlayShowingService at run time.
            stop.setPackage(context.getPackageName());
            stop.putExtra("isNotification", true);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras on each build; FLAG_IMMUTABLE is required for PendingIntents on API 31 and
            // up.
            PendingIntent stopIntent = PendingIntent.getBroadcast(context, 0, stop,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The same broadcast serves both a tap on the notification and its Stop button.
            builder.setContentText("Recording… tap to stop and preview")
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_close, "Stop", stopIntent);
        } else {
            builder.setContentText("Ready to record calls");
        }
        return builder.build();
    }
}
