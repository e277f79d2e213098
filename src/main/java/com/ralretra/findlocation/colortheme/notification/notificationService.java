package com.ralretra.findlocation.colortheme.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Notification access the permission screen asks for. Posted and removed notifications go to
 * the static hook, which VideoCallService sets to watch for call notifications.
 */
public class notificationService extends NotificationListenerService {

    public interface NotificationHook {
        void onPosted(StatusBarNotification sbn);

        void onRemoved(StatusBarNotification sbn);
    }

    public static NotificationHook hook;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (hook != null) hook.onPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (hook != null) hook.onRemoved(sbn);
    }
}
