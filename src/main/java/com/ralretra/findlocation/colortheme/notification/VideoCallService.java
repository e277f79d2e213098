package com.ralretra.findlocation.colortheme.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import com.ralretra.findlocation.colortheme.R;
import com.ralretra.findlocation.colortheme.StartRecordingActivity;

/**
 * Watches, through notificationService, for the call notification of a call app whose switch
 * ("APP" + index over R.array.App_names) is on. Such a call starts StartRecordingActivity; the end
 * of that call (its notification removed) sends "Stop_Screen_Recording".
 */
public class VideoCallService extends Service implements notificationService.NotificationHook {
    /** Packages of the call apps, in the order of R.array.App_names. */
    public static final int[] APP_PACKAGES = {R.string.fb, R.string.wap4b, R.string.duo2, R.string.hike, R.string.viber};

    /** Key of the call notification being recorded, or null. */
    public String callKey;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationService.hook = this;
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationService.hook == this) notificationService.hook = null;
    }

    public boolean isWatchedCall(StatusBarNotification sbn) {
        if (!Notification.CATEGORY_CALL.equals(sbn.getNotification().category)) return false;
        for (int i = 0; i < APP_PACKAGES.length; i++) {
            if (getString(APP_PACKAGES[i]).equals(sbn.getPackageName())) {
                return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("APP" + i, false);
            }
        }
        return false;
    }

    @Override
    public void onPosted(StatusBarNotification sbn) {
        if (callKey != null || !isWatchedCall(sbn)) return;
        callKey = sbn.getKey();
        Intent intent = new Intent(this, StartRecordingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRemoved(StatusBarNotification sbn) {
        if (callKey == null || !callKey.equals(sbn.getKey())) return;
        callKey = null;
        Intent stop = new Intent("Stop_Screen_Recording");
        stop.setPackage(getPackageName());
        sendBroadcast(stop);
    }
}
