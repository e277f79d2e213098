/*
 * Runnable that starts the recorder it captured at construction, either at once or when the
 * countdown broadcast arrives. A receiver registered on the service waits for that broadcast and
 * unregisters itself on the first delivery. startRecorder then checks that the service still holds
 * the same recorder before starting it, setting the flag and reposting the notification.
 */
package app.recording;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ralretra.findlocation.colortheme.notification.CountdownService;
import com.ralretra.findlocation.colortheme.notification.OverlayShowingService;

import app.screen.recorder.core.media.ScreenRecorder;
import app.util.Constants;

/**
 * Starts the service's recorder, after the saved countdown ("No", "3 sec", ...) when there is one:
 * CountdownService shows it and reports its end with "STRAT_OR_STOP_SERVICE".
 */
public class RecordingStartTask implements Runnable {
    public OverlayShowingService overlayService;
    /** The recorder this start was set for; a stop, or the next call's recording, replaces the service's. */
    public ScreenRecorder screenRecorder;

    public RecordingStartTask(OverlayShowingService overlayService) {
        this.overlayService = overlayService;
        // The recorder is captured now so that startRecorder can tell whether the service's
        // recorder was replaced before it runs.
        this.screenRecorder = overlayService.screenRecorder;
    }

    @Override
    public void run() {
        String countdown = overlayService.countdown;
        // Any other text, with "No" compared ignoring case, is passed to CountdownService as the
        // countdown.
        if (countdown == null || countdown.equalsIgnoreCase("No")) {
            startRecorder();
            return;
        }
        BroadcastReceiver countdownEnd = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver is unregistered first, so a later broadcast with the same action
                // cannot start the recorder a second time.
                overlayService.unregisterReceiver(this);
                startRecorder();
            }
        };
        IntentFilter filter = new IntentFilter("STRAT_OR_STOP_SERVICE");
        // From API 33 a runtime receiver must declare whether it is exported; this one takes only
        // broadcasts from the app itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            overlayService.registerReceiver(countdownEnd, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            overlayService.registerReceiver(countdownEnd, filter);
        }
        Intent intent = new Intent(overlayService, CountdownService.class);
        intent.putExtra("count_down_time", countdown);
        overlayService.startService(intent);
    }

    public void startRecorder() {
        // Null, or the next call's recorder, when the recording was stopped during the countdown.
        if (overlayService.screenRecorder != screenRecorder) return;
        overlayService.screenRecorder.start();
        // The flag is set after start, so the notification built next shows the stop action.
        Constants.recordingActive = true;
        NotificationHelper helper = overlayService.notificationHelper;
        // Id 1 replaces the notification already posted under the same id.
        helper.getNotificationManager().notify(1, helper.buildRecordingNotification());
    }
}
