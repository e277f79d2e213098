/*
 * Foreground service that owns one recording at a time. onCreate builds notification 1, whose
 * RemoteViews buttons fire PendingIntents to helper services, registers a receiver for
 * PREFIX-named actions, and may add the floating button. handleAction is the single dispatcher for
 * those actions and for button clicks. startRecording builds a ScreenRecorder from the saved
 * options and schedules startTask after the countdown; stopRecording cancels a pending start, or
 * stops, stores and announces a running one. updateState mirrors recording on the button and the
 * notification.
 */
package com.ralretra.findlocation.colortheme.notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.CaptureActivity;
import com.ralretra.findlocation.colortheme.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.db.AppDatabase;
import app.encode.AudioEncodeConfig;
import app.model.OptionTables;
import app.model.RecordData;
import app.screen.recorder.core.encode.VideoEncodeConfig;
import app.screen.recorder.core.media.ScreenRecorder;
import app.util.Constants;

/**
 * The game recorder: notification 1 with the mode and state buttons, a floating record button
 * over the game, and the recording itself, stored in AppDatabase for the remembered package.
 */
public class RecordService extends Service {
    /**
     * Every action heard or sent is PREFIX plus a short name; the receiver strips PREFIX before
     * dispatch, so PREFIX + "closeapp" arrives as "closeapp".
     */
    public static final String PREFIX = "com.eaglemobi.gamerecorder.";

    public BroadcastReceiver receiver;
    public WindowManager windowManager;
    public ImageView recordButton;
    /**
     * Non-null from startRecording until stopRecording, including the countdown before startTask
     * runs; handleAction treats non-null as busy.
     */
    public ScreenRecorder screenRecorder;
    /**
     * Metadata of the file being written; it is stored in AppDatabase only if recording was true
     * at the stop.
     */
    public RecordData video;
    /**
     * True only between startTask and stopRecording; during the countdown it is still false, so a
     * stop then drops the prepared recorder without stopping it or storing anything.
     */
    public boolean recording = false;
    /**
     * Runs on the main looper: it delays startTask and brings recorder callbacks back to the
     * thread that owns the views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /** Starts the prepared recorder once the saved countdown is over. */
    public final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            screenRecorder.start();
            // Set after start, so updateState shows the pause icon only once the recorder runs.
            recording = true;
            updateState();
        }
    };

    /** The recorder's own end (the system ended the capture, or the encoder failed) stops as the stop button does. */
    public final ScreenRecorder.Callback recorderEnd = new ScreenRecorder.Callback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop(Throwable error) {
            // Called on the recorder's thread, also after a stop that has already ended the recording.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Guarding on recording means this stops only a recording still marked
                    // running; once stopRecording has run, it does nothing.
                    if (recording) stopRecording();
                }
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A static reference for other components, cleared in onDestroy.
        MyMainApplication.recordService = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        buildNotification();
        // Must follow buildNotification, which creates the notification posted here; id 1 is
        // reused by updateState to refresh it.
        startForeground(1, MyMainApplication.notification);
        // ChangeModeService highlights the saved mode in the notification views.
        startService(new Intent(this, ChangeModeService.class).putExtra("mode", MyMainApplication.prefs.getInt("record_mode", 0)));

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleAction(intent.getAction().substring(PREFIX.length()));
            }
        };
        // The list holds six actions; "addvideo" and "recordupdated", which stopRecording sends,
        // are not among them, so the service does not hear its own broadcasts.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"changestate", "getscreenprojection", "rejectscreenprojection",
                "getoverlaypromition", "showrecordbutton", "closeapp"}) {
            filter.addAction(PREFIX + action);
        }
        // Registered through receiverHelper, and onDestroy unregisters through the same helper.
        MyMainApplication.receiverHelper.registerReceiver(receiver, filter);

        // Home may have sent getoverlaypromition before this service registered for it.
        if (MyMainApplication.adsLoaded) {
            showRecordButton();
        }
    }

    /**
     * changestate toggles: with a recorder, even during the countdown, it stops; without a
     * projection it opens CaptureActivity; otherwise it starts. getscreenprojection starts only
     * when no recorder exists, so repeating it never replaces one.
     */
    public void handleAction(String action) {
        if (action.equals("changestate")) {
            if (screenRecorder != null) {
                stopRecording();
            } else if (MyMainApplication.mediaProjection == null) {
                Intent intent = new Intent(this, CaptureActivity.class);
                // A service context needs NEW_TASK to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                startRecording();
            }
        } else if (action.equals("getscreenprojection")) {
            if (screenRecorder == null) {
                startRecording();
            }
        } else if (action.equals("rejectscreenprojection")) {
            // Only refreshes the icons; no state changes.
            updateState();
        } else if (action.equals("getoverlaypromition") || action.equals("showrecordbutton")) {
            showRecordButton();
        } else if (action.equals("closeapp")) {
            stopRecording();
            removeRecordButton();
            // A copy is iterated, so the loop does not depend on the shared list staying unchanged
            // while activities finish.
            for (Activity activity : new ArrayList<>(MyMainApplication.activities)) {
                activity.finish();
            }
            // After stopSelf, onDestroy unregisters the receiver and removes the notification.
            stopSelf();
        }
    }

    public void buildNotification() {
        // Notification channels exist from Android O on; the id "default" must match the id given
        // to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteViews small = new RemoteViews(getPackageName(), R.layout.notification_record);
        RemoteViews big = new RemoteViews(getPackageName(), R.layout.notification_record_big);
        // Request codes keep the PendingIntents apart: modes 1 to 3 use their own number, and the
        // state, home and close buttons use 4, 5 and 6. Otherwise FLAG_UPDATE_CURRENT would give
        // every button the last mode's extras, since extras do not make intents distinct.
        small.setOnClickPendingIntent(R.id.inm_img_normal, modeIntent(1));
        small.setOnClickPendingIntent(R.id.inm_img_bgm, modeIntent(3));
        big.setOnClickPendingIntent(R.id.inms_img_normal, modeIntent(1));
        big.setOnClickPendingIntent(R.id.inms_img_speak, modeIntent(2));
        big.setOnClickPendingIntent(R.id.inms_img_bgm, modeIntent(3));
        // Both layouts share the state, home and close view ids, so one loop wires them.
        for (RemoteViews views : new RemoteViews[]{small, big}) {
            views.setOnClickPendingIntent(R.id.rn_img_state, serviceIntent(new Intent(this, ChangeStateService.class), 4));
            views.setOnClickPendingIntent(R.id.rn_img_home, serviceIntent(new Intent(this, OpenAppService.class), 5));
            views.setOnClickPendingIntent(R.id.rn_img_close, serviceIntent(new Intent(this, CloseService.class), 6));
        }
        // Kept in MyMainApplication so updateState can change the views and repost the same
        // notification.
        MyMainApplication.notificationView = small;
        MyMainApplication.notificationBigView = big;
        MyMainApplication.notification = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(small)
                .setCustomBigContentView(big)
                .setOngoing(true)
                .build();
    }

    public PendingIntent modeIntent(int mode) {
        return serviceIntent(new Intent(this, ChangeModeService.class).putExtra("mode", mode), mode);
    }

    /**
     * Android 12 and later need a mutability flag; immutable is enough because nothing fills in
     * these intents.
     */
    public PendingIntent serviceIntent(Intent intent, int requestCode) {
        return PendingIntent.getService(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The floating record button; it needs the overlay permission. */
    public void showRecordButton() {
        // Returns when a button already exists, so there is at most one, or when Android M and
        // later have not granted the overlay permission.
        if (recordButton != null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))) {
            return;
        }
        recordButton = new ImageView(this);
        recordButton.setImageResource(R.drawable.ic_video);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction("changestate");
            }
        });
        // 56 dp in pixels, truncated: at density 2.75 the button is 154 by 154.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        // Android O and later allow only TYPE_APPLICATION_OVERLAY for overlays, so older versions
        // use TYPE_PHONE; FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(recordButton, params);
        // Sets the right icon at once, so a button added mid-recording shows pause.
        updateState();
    }

    public void removeRecordButton() {
        if (recordButton != null) {
            // The field is nulled so showRecordButton can add the button again later.
            windowManager.removeView(recordButton);
            recordButton = null;
        }
    }

    /** Shows the recording state on the floating button and in the notification. */
    public void updateState() {
        int icon = recording ? android.R.drawable.ic_media_pause : R.drawable.ic_video;
        if (recordButton != null) {
            recordButton.setImageResource(icon);
        }
        // Both layouts change, and the notification is reposted under id 1, the foreground id.
        MyMainApplication.notificationView.setImageViewResource(R.id.rn_img_state, icon);
        MyMainApplication.notificationBigView.setImageViewResource(R.id.rn_img_state, icon);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, MyMainApplication.notification);
    }

    /**
     * Builds the recorder from the saved options (resolution, fps, bitrate; the microphone only in
     * speak mode) and starts it after the saved countdown.
     */
    public void startRecording() {
        // Element 1 of each saved option row holds its value; the resolution row keeps the two
        // sizes in elements 1 and 2 and the auto bitrate in element 3.
        int[] resolution = OptionTables.getSavedOption(0);
        int width = resolution[1];
        int height = resolution[2];
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a portrait screen the sizes swap: a row holding 1920 and 1080 records 1080x1920 when
        // the display is taller than it is wide.
        if (metrics.heightPixels > metrics.widthPixels) {
            width = resolution[2];
            height = resolution[1];
        }
        int fps = OptionTables.getSavedOption(1)[1];
        int bitrate = OptionTables.getSavedOption(2)[1];
        if (bitrate == 0) {
            // "auto" takes the resolution's own bitrate
            bitrate = resolution[3];
        }
        VideoEncodeConfig videoConfig = new VideoEncodeConfig(width, height, bitrate, fps, 1,
                codecName(MediaFormat.MIMETYPE_VIDEO_AVC), MediaFormat.MIMETYPE_VIDEO_AVC, null);
        AudioEncodeConfig audioConfig = null;
        // Any other saved mode, including the default 0, leaves audioConfig null.
        if (MyMainApplication.prefs.getInt("record_mode", 0) == 2) {
            audioConfig = new AudioEncodeConfig(codecName(MediaFormat.MIMETYPE_AUDIO_AAC), MediaFormat.MIMETYPE_AUDIO_AAC,
                    128000, 44100, 1, MediaCodecInfo.CodecProfileLevel.AACObjectMain);
        }

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getString(R.string.app_name) + "/Game Video");
        // The result of mkdirs is not checked; it is false even when the folder already exists.
        dir.mkdirs();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US);
        video = new RecordData();
        // Ties the recording to the package the session tracker holds at start.
        video.packageName = MyMainApplication.sessionTracker.packageName;
        video.recordTime = System.currentTimeMillis();
        // Names take the form Rec-dd-MM-yyyy_HH-mm-ss_WIDTHxHEIGHT.mp4, and Locale.US keeps the
        // digits ASCII; two starts in the same second at the same size get the same path.
        video.path = new File(dir, "Rec-" + dateFormat.format(new Date(video.recordTime)) + "_" + width + "x" + height + ".mp4").getAbsolutePath();

        screenRecorder = new ScreenRecorder(videoConfig, audioConfig, MyMainApplication.screenDensity,
                MyMainApplication.mediaProjection, video.path);
        // Attached before the start is scheduled, so any end the recorder reports reaches
        // recorderEnd.
        screenRecorder.callback = recorderEnd;
        // Countdown seconds become milliseconds: a saved 3 delays the start by 3000 ms, and 0 runs
        // it on the next pass of the main loop.
        handler.postDelayed(startTask, OptionTables.getSavedOption(6)[1] * 1000L);
    }

    public String codecName(String mimeType) {
        // Scans the codecs afresh on each call; the first encoder reported wins, and with none the
        // name is null.
        MediaCodecInfo[] codecs = Constants.codecsForType(mimeType);
        return codecs.length > 0 ? codecs[0].getName() : null;
    }

    /** Stops the recorder (or a pending countdown); a finished video is stored and announced. */
    public void stopRecording() {
        // Removing startTask first cancels a pending countdown, so a stop during it never starts
        // the recorder.
        handler.removeCallbacks(startTask);
        if (recording) {
            screenRecorder.stop();
            // The video is stored only after stop returns, and the two broadcasts then tell other
            // screens about it.
            AppDatabase.getInstance().addVideo(video);
            MyMainApplication.receiverHelper.sendBroadcast(new Intent(PREFIX + "addvideo"));
            MyMainApplication.receiverHelper.sendBroadcast(new Intent(PREFIX + "recordupdated"));
            // a projection serves one recording; the next one asks again
            MyMainApplication.mediaProjection = null;
        }
        // These resets run either way, leaving the service idle. After a cancelled countdown the
        // projection is kept, so the next changestate starts without asking again.
        screenRecorder = null;
        recording = false;
        video = null;
        updateState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: the receiver, the floating button, the foreground notification and the
        // static reference.
        MyMainApplication.receiverHelper.unregisterReceiver(receiver);
        removeRecordButton();
        stopForeground(true);
        MyMainApplication.recordService = null;
    }
}
