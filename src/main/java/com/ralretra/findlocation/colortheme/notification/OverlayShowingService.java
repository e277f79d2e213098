/*
 * Runs as a foreground service that holds the state of a screen recording and ends it. A stop only
 * does work once screenRecorder, tempFile and outputFile have been set from outside the class; a
 * bound client can reach the instance through LocalBinder to do this. A "Stop_Screen_Recording"
 * broadcast reaches StopRecordingReceiver, which calls stopRecording. That method stops the
 * recorder, renames the temp file to the output file and requests a media scan. 500 ms later it
 * rebuilds the notification in its idle form and, for stops started from the notification, opens
 * the preview screen. An "idealapps.videocallrecorder.action.STOP" broadcast stops the whole
 * service.
 */
package com.ralretra.findlocation.colortheme.notification;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Switch;

import com.ralretra.findlocation.colortheme.R;
import com.ralretra.findlocation.colortheme.previewActivity;
import com.ralretra.findlocation.colortheme.view.NamedSpinner;

import app.screen.recorder.core.media.ScreenRecorder;
import app.util.Constants;
import app.recording.Logger;
import app.recording.NotificationHelper;

import java.io.File;
import java.util.Objects;

public class OverlayShowingService extends Service implements View.OnTouchListener {
    public boolean isRecording = true;
    public int screenWidth;
    public int screenHeight;
    public int mainLayoutWidth;
    public int mainLayoutHeight;
    /**
     * These four bounds are loaded in onCreate from the close_window_* dimension resources, each
     * passed through Constants.scaleToScreen.
     */
    public int closeLeftX;
    public int closeRightX;
    public int closeTopY;
    public int closeBottomY;
    public int closeLeftMargin;
    public int recordingState;
    public NamedSpinner avcProfileSpinner;
    public NamedSpinner frameRateSpinner;
    public NamedSpinner resolutionSpinner;
    public NamedSpinner videoCodecSpinner;
    public NamedSpinner sampleRateSpinner;
    public NamedSpinner orientationSpinner;
    public NamedSpinner durationSpinner;
    public NamedSpinner sourceSpinner;
    public NamedSpinner countdownSpinner;
    public NamedSpinner audioBitrateSpinner;
    public NamedSpinner audioChannelSpinner;
    public NamedSpinner audioCodecSpinner;
    public NamedSpinner iframeIntervalSpinner;
    public NamedSpinner videoBitrateSpinner;
    public NamedSpinner aacProfileSpinner;
    public Switch audioSwitch;
    public ScreenRecorder screenRecorder;
    public Handler handler;
    public WindowManager windowManager;
    public File outputFile;
    public File tempFile;
    public NotificationHelper notificationHelper;
    /**
     * Editor for the "MyPreference" file, kept for the life of the service; stopRecording writes
     * "star_recording" through it.
     */
    public SharedPreferences.Editor prefsEditor;
    public Animation zoomOutFirst, zoomOutSecond, zoomOutThird, zoomOutFourth;
    public String sourceTag, packageTag, actionName, cachePath, outputName, fileSuffix, mediaTitle, cacheName, mediaLabel;
    // Recording settings that StartRecordingActivity reads from the saved preferences.
    public int audioBitrate, sampleRate;
    public String resolution, frameRate, interval, videoBitrate, channelCount, videoCodec, audioCodec, videoProfile, audioProfile, orientation, countdown;
    public BroadcastReceiver stopReceiver;
    public StopRecordingReceiver recordingStopReceiver;
    /**
     * Returned from onBind. getService() hands bound clients this service.
     */
    public final IBinder localBinder = new LocalBinder();
    public boolean isOverlayVisible = true;

    @Override
    public void onCreate() {
        super.onCreate();
        prefsEditor = getSharedPreferences("MyPreference", MODE_PRIVATE).edit();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        handler = new Handler();
        NotificationHelper helper = new NotificationHelper(getApplicationContext());
        this.notificationHelper = helper;
        // Posted as the foreground notification under id 1. stopRecording later notifies with the
        // same id, which replaces this notification instead of adding a second one.
        startForeground(1, helper.buildRecordingNotification());
        this.zoomOutFourth = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        this.zoomOutThird = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        this.zoomOutFirst = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        this.zoomOutSecond = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Context context = this;
        // getDimension already returns pixels for the current density; each value is cast to int
        // and then passed to Constants.scaleToScreen with this service as the context.
        this.mainLayoutWidth = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.main_layout_width), context);
        this.mainLayoutHeight = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.main_layout_height), context);
        int mainOverlayImgWidth = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.main_overlay_img_width), context);
        int mainOverlayImgHeight = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.main_overlay_img_height), context);
        int subLayoutWidth = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.sub_layout_width), context);
        int subLayoutHeight = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.sub_layout_height), context);
        int subLayoutMargin = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.sub_relative_layout_margin), context);
        int subLayoutTopMargin = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.sub_relative_top_margin), context);
        int subLayoutMiddleMargin = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.sub_relative_middle_margin), context);
        int setMarginFromMainView = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.set_margin_from_main_view), context);
        int closeImgWidth = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_img_width), context);
        int closeImgHeight = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_img_height), context);
        int closeWindowWidth = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_window_width), context);
        int closeWindowHeight = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_window_height), context);
        int closeWindowBottomMargin = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_window_bottom_margin), context);
        this.closeLeftX = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_window_left_x), context);
        this.closeRightX = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_window_right_x), context);
        this.closeTopY = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_window_top_y), context);
        this.closeBottomY = Constants.scaleToScreen((int) getResources().getDimension(R.dimen.close_window_bottom_y), context);
        this.recordingStopReceiver = new StopRecordingReceiver();
        this.stopReceiver = new StopActionReceiver();
        IntentFilter stopIntentFilter = new IntentFilter();
        stopIntentFilter.addAction("Stop_Screen_Recording");
        // The three receivers registered here are unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.recordingStopReceiver, stopIntentFilter, RECEIVER_NOT_EXPORTED);
            registerReceiver(this.stopReceiver, new IntentFilter("idealapps.videocallrecorder.action.STOP"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.recordingStopReceiver, stopIntentFilter);
            registerReceiver(this.stopReceiver, new IntentFilter("idealapps.videocallrecorder.action.STOP"));
        }
        registerReceiver(this.onOrientationChangedListener, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    public IBinder onBind(Intent intent) {
        // Every client gets the same LocalBinder, whose getService returns this instance directly,
        // so bound callers must run in the same process.
        return this.localBinder;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after its process is killed. The intent is ignored
        // here, so a restart with a null intent changes nothing.
        return START_STICKY;
    }

    public boolean onUnbind(Intent intent) {
        // Returning true means a later bind goes to onRebind instead of onBind.
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
        // When Constants.isServiceRunning reports VideoCallService as running, that service is
        // stopped along with this one.
        if (Constants.isServiceRunning(getApplicationContext(), VideoCallService.class)) {
            stopService(new Intent(getApplicationContext(), VideoCallService.class));
        }
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
        // Unregistering a receiver that was never registered throws, so these three calls must
        // stay paired with the registrations in onCreate.
        unregisterReceiver(this.onOrientationChangedListener);
        unregisterReceiver(this.recordingStopReceiver);
        unregisterReceiver(this.stopReceiver);
    }

    /**
     * Only refreshes screenWidth and screenHeight when the configuration changes, for example on
     * rotation; nothing is moved or redrawn.
     */
    public BroadcastReceiver onOrientationChangedListener = new BroadcastReceiver() {
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
    };

    //Stop action receiver
    public class StopActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // stopService ends the started state; Android runs onDestroy only once no client is
            // still bound.
            if ("idealapps.videocallrecorder.action.STOP".equals(intent.getAction())) {
                stopService(new Intent(getApplicationContext(), OverlayShowingService.class));
                Logger.logInfo("SERVICE_STATUS", "STOP");
            }
        }
    }

    //Recording stop receiver
    public class StopRecordingReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            Logger.logDebug("STOP_RECEIVER", "onReceive()");
            if (intent.getAction().equals("Stop_Screen_Recording")) {
                // The extra defaults to false, in which case stopRecording finishes the file
                // without opening the preview.
                boolean fromNotification = intent.getBooleanExtra("isNotification", false);
                Logger.logInfo("STOP_CALL", "RecordingStopBroadcastReceiver : " + fromNotification);
                stopRecording(fromNotification);
            }
        }
    }

    public void stopRecording(final boolean fromNotification) {
        // Written before the null check, so even a stop with no active recorder stores
        // "star_recording" as true.
        prefsEditor.putBoolean("star_recording", true);
        prefsEditor.apply();
        if (this.screenRecorder != null) {
            this.screenRecorder.stop();
            File file = this.tempFile;
            File target = this.outputFile;
            // renameTo returns false without throwing when the move fails; the scan is then
            // skipped and the recording stays at tempFile.
            if (file.renameTo(target)) {
                // The scan request makes the media store index the finished file under its final
                // path.
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scanIntent.setData(Uri.fromFile(target));
                // The service's own sendBroadcast is global; the application's goes local.
                sendBroadcast(scanIntent);
            }
            Logger.logInfo("STOP_RECODER", "Out_Handler : " + fromNotification);
            // The Handler uses the calling thread's looper. Constants.recordingActive stays true
            // for these 500 ms, until the runnable runs; it is cleared first so that the
            // notification is built in its "ready" form.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    NotificationHelper helper = OverlayShowingService.this.notificationHelper;
                    Objects.requireNonNull(helper);
                    Logger.logInfo("NOTIFICATION_STATE", "stop()");
                    Constants.recordingActive = false;
                    helper.getNotificationManager().notify(1, helper.buildRecordingNotification());
                    Logger.logInfo("STOP_RECODER", "Handler : " + fromNotification);
                    // The preview opens only for stops from the notification. It receives the
                    // final path under "SELECTED_FILE" and "StartRecordingActivity" under "FROM".
                    if (fromNotification && outputFile.getAbsolutePath() != null) {
                        Intent in = new Intent(OverlayShowingService.this, previewActivity.class);
                        // Starting an activity from a service context needs NEW_TASK; NO_HISTORY
                        // drops the preview from the back stack once the user leaves it.
                        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("SELECTED_FILE", OverlayShowingService.this.outputFile.getAbsolutePath());
                        bundle.putString("FROM", "StartRecordingActivity");
                        in.putExtras(bundle);
                        startActivity(in);
                    }
                }
            }, 500);
        }
        // Cleared whether or not a recorder existed, so a repeated stop skips the file handling.
        // The delayed runnable uses only outputFile and notificationHelper, not this field.
        this.screenRecorder = null;
    }

    public class LocalBinder extends Binder {
        public OverlayShowingService getService() {
            return OverlayShowingService.this;
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            throw null;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            throw null;
        }
        // Other actions, such as ACTION_UP, are not consumed, so the event can still reach other
        // handlers.
        return false;
    }
}
