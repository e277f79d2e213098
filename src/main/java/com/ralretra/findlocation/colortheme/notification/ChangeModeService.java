/*
 * Saves a recording mode number, taken from the "mode" extra, under "record_mode" in
 * MyMainApplication.prefs. It then marks the matching button as active in the shared small and big
 * RemoteViews held by MyMainApplication and posts MyMainApplication.notification again under id 1.
 * On Android O and later the "default" channel is created first, so the repost has a channel. The
 * icon edits only reach the screen through that repost, which reads the same views the switch has
 * just changed.
 */
package com.ralretra.findlocation.colortheme.notification;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.R;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */

/*
 This service will change the mode of game recorder (change recording mode between normal and commentary)
*/
public class ChangeModeService extends IntentService {
    /**
     * Filled on first use and used only to create the channel; the final repost goes through the
     * local manager fetched in onHandleIntent.
     */
    public NotificationManager notificationManager;
    public ChangeModeService() {
        super("ChangeModeService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            /*
            0: Normal mode
            1: Normal full
            2: Commentary
            3: Background music
            */
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (this.notificationManager == null) {
                    this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                }
                CharSequence name = "default";// The user-visible name of the channel.
                NotificationChannel mChannel;
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Creating a channel whose id already exists does not add a second one, so
                // repeating this on every intent still leaves a single "default" channel.
                mChannel = new NotificationChannel("default", name, importance);
                this.notificationManager.createNotificationChannel(mChannel);
            }

            // A missing extra gives 0, the normal mode. The value is saved before the views are
            // checked, so a mode that the switch below rejects is still stored.
            int mode = intent.getIntExtra("mode", 0);
            MyMainApplication.prefs.edit().putInt("record_mode", mode).apply();
            RemoteViews notificationView = MyMainApplication.notificationView;
            RemoteViews notificationBigView = MyMainApplication.notificationBigView;
            if (notificationView != null) {
                // Modes 0 and 1 light the same normal icon. Only the big view has a speak button,
                // and only mode 2 activates it. Example: mode 3 sets ic_notice_normal and
                // ic_notice_bgm_active in both views and ic_notice_speak in the big one.
                switch (mode) {
                    case 0:
                    case 1:

                        // Update normal mode
                        notificationView.setImageViewResource(R.id.inm_img_normal, R.drawable.ic_notice_normal_active);
                        notificationView.setImageViewResource(R.id.inm_img_bgm, R.drawable.ic_notice_bgm);
                        notificationBigView.setImageViewResource(R.id.inms_img_normal, R.drawable.ic_notice_normal_active);
                        notificationBigView.setImageViewResource(R.id.inms_img_speak, R.drawable.ic_notice_speak);
                        notificationBigView.setImageViewResource(R.id.inms_img_bgm, R.drawable.ic_notice_bgm);
                        break;
                    case 2:
                        notificationView.setImageViewResource(R.id.inm_img_normal, R.drawable.ic_notice_normal);
                        notificationView.setImageViewResource(R.id.inm_img_bgm, R.drawable.ic_notice_bgm);
                        notificationBigView.setImageViewResource(R.id.inms_img_normal, R.drawable.ic_notice_normal);
                        notificationBigView.setImageViewResource(R.id.inms_img_speak, R.drawable.ic_notice_speak_active);
                        notificationBigView.setImageViewResource(R.id.inms_img_bgm, R.drawable.ic_notice_bgm);
                        break;
                    case 3:
                        notificationView.setImageViewResource(R.id.inm_img_normal, R.drawable.ic_notice_normal);
                        notificationView.setImageViewResource(R.id.inm_img_bgm, R.drawable.ic_notice_bgm_active);
                        notificationBigView.setImageViewResource(R.id.inms_img_normal, R.drawable.ic_notice_normal);
                        notificationBigView.setImageViewResource(R.id.inms_img_speak, R.drawable.ic_notice_speak);
                        notificationBigView.setImageViewResource(R.id.inms_img_bgm, R.drawable.ic_notice_bgm_active);
                        break;
                    // With mode 5 the preference becomes 5 but the repost is skipped, so the icons
                    // keep their last state. If notificationView is null, the switch is skipped
                    // and the repost still runs.
                    default:
                        // Unknown mode: leave the notification untouched
                        return;
                }
            }

            // Posting again under id 1 replaces the notification already shown, which is how the
            // new icons appear.
            notificationManager.notify(1, MyMainApplication.notification);
        }
    }
}
