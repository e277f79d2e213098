/*
 * Drives screen recording under Robolectric, from the capture prompt through the countdown and the
 * recorder to the stop, the saved file and the preview. setUp registers a fake AVC encoder and
 * writes default recorder settings. It also creates OverlayShowingService and registers its
 * binder, so StartRecordingActivity binds to that same instance. answerConsent plays back the
 * system prompt with a HostProjection token. The tests then read the service's screenRecorder and
 * tempFile, the virtual display, the notification and the broadcasts. Main-looper time is moved on
 * with idle so delayed steps run, while the recorder's file output comes from a real thread that
 * waitFor polls.
 */
package com.ralretra.findlocation.colortheme;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.net.Uri;
import android.hardware.display.DisplayManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.Display;

import com.ralretra.findlocation.colortheme.notification.CountdownService;
import com.ralretra.findlocation.colortheme.notification.OverlayShowingService;
import com.ralretra.findlocation.colortheme.notification.VideoCallService;
import com.ralretra.findlocation.colortheme.notification.notificationService;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import app.screen.recorder.core.media.ScreenRecorder;
import app.util.Constants;

/** Recording the screen (issue 9): consent, saved settings, countdown, recorder, stop and preview. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Each name is both registered as a shadow codec and saved as a preference value, so the saved
     * codec always matches an encoder that exists.
     */
    static final String AVC = "c2.host.avc.encoder", AAC = "c2.host.aac.encoder";
    Application app;
    /**
     * The controller is kept so a test can drive the service's lifecycle, for example destroying
     * it at the end.
     */
    ServiceController<OverlayShowingService> serviceController;
    OverlayShowingService service;
    /**
     * A new token is made for each test, so its stopped flag only reflects what the current test
     * caused.
     */
    HostProjection projection;
    /**
     * The editor stays open so tests can add or override keys on top of these defaults and commit
     * again.
     */
    SharedPreferences.Editor saved;

    /** The capture token the system hands over when the user allows recording. */
    static class HostProjection extends Binder implements IMediaProjection {
        /**
         * Set only by stop(), so asserting it proves the app ended the projection itself.
         */
        boolean stopped;
        /**
         * attachInterface makes queryLocalInterface return this object, so code that unwraps the
         * binder from the result extras gets this Java instance rather than a proxy.
         */
        HostProjection() { attachInterface(this, "android.media.projection.IMediaProjection"); }
        public IBinder asBinder() { return this; }
        /**
         * Callbacks are accepted and never invoked, so the app never receives a projection-stopped
         * event from the token.
         */
        public void start(IMediaProjectionCallback c) {}
        public void stop() { stopped = true; }
        public boolean canProjectAudio() { return true; }
        public boolean canProjectVideo() { return true; }
        public boolean canProjectSecureVideo() { return false; }
        /**
         * Hands back the flags unchanged, so the virtual display is created with exactly the flags
         * the recorder asks for.
         */
        public int applyVirtualDisplayFlags(int flags) { return flags; }
        public void registerCallback(IMediaProjectionCallback c) {}
        public void unregisterCallback(IMediaProjectionCallback c) {}
        public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        public int getTaskId() { return -1; }
        public void setLaunchCookie(ActivityOptions.LaunchCookie c) {}
        public void setTaskId(int id) {}
        public boolean isValid() { return true; }
        public void notifyVirtualDisplayCreated(int id) {}
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so writing the video file and recording audio need no runtime prompt.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO);
        // These are static, so a state left set by an earlier test would otherwise leak into this
        // one.
        Constants.recordingActive = false;
        Constants.stopRequested = false;
        notificationService.hook = null;
        // Only the video encoder is registered by default; tests that turn audio on register AAC
        // themselves.
        addEncoder(AVC, MediaFormat.MIMETYPE_VIDEO_AVC);
        serviceController = Robolectric.buildService(OverlayShowingService.class).create();
        service = serviceController.get();
        // Any bindService call for OverlayShowingService is answered with this service's own
        // binder, so the activity and the test share one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OverlayShowingService.class), service.onBind(null));
        projection = new HostProjection();
        // As SettingsSaver writes them: "<id entry>_string" for text items, "_int" for numbers.
        saved = PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("video_codec_string", AVC)
                .putString("Resolution_spi_string", "1280x720")
                .putString("framerate_string", "30")
                .putString("iframe_interval_string", "2")
                .putString("video_bitrate_string", "Normal")
                .putString("Orientation_spi_string", "Portrait")
                .putString("avc_profile_string", "Default")
                .putString("countdown_string", "No")
                .putBoolean("with_audio", false);
        // commit writes synchronously, so the settings are in place before the activity reads
        // them.
        saved.commit();
    }

    /** An encoder of the device, as the codec list reports it. */
    static void addEncoder(String name, String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(true).setColorFormats(mime.startsWith("video") ? new int[]{COLOR_FormatSurface} : null)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build()).build());
        // Buffers are 4096 bytes, and the codec function copies input to output unchanged, so
        // encoding produces output without real compression.
        ShadowMediaCodec.addEncoder(name, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
    }

    /**
     * Returns the editor uncommitted so callers can chain more changes before committing. The
     * bitrate is stored as 128 and later read as 128000, so the recorder multiplies it by 1000.
     */
    SharedPreferences.Editor withAudio() {
        return saved.putBoolean("with_audio", true).putString("audio_codec_string", AAC).putInt("audio_bitrate_int", 128)
                .putInt("sample_rate_int", 44100).putString("audio_channel_count_string", "2")
                .putString("aac_profile_string", "AACObjectLC");
    }

    /** Opens StartRecordingActivity and answers the system's capture prompt. */
    StartRecordingActivity answerConsent(boolean given) {
        // setup runs create, start and resume, during which the activity asks the system for
        // capture.
        StartRecordingActivity activity = Robolectric.buildActivity(StartRecordingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt's intent is needed so receiveResult can match the answer to the request that
        // started it.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        Bundle token = new Bundle();
        // The token is bundled under the system's projection extra key, so the app reads it as it
        // would a real result.
        token.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection);
        data.putExtras(token);
        // A refusal returns RESULT_CANCELED with no data, as the system does.
        shadowOf(activity).receiveResult(prompt, given ? Activity.RESULT_OK : Activity.RESULT_CANCELED, given ? data : null);
        return activity;
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span;
     * other threads are not affected.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitFor(File file) throws InterruptedException {
        // Polls real time for at most 100 × 50 ms = 5 s, because the file is created on the
        // recorder's own thread; on timeout it returns quietly and leaves the check to the caller.
        for (int i = 0; i < 100 && !file.exists(); i++) Thread.sleep(50);
    }

    @Test
    public void consentStartsRecordingAfterCountdownAndStopFromNotificationOpensPreview() throws Exception {
        // Needed because withAudio saves the AAC codec name, which must match a registered
        // encoder.
        addEncoder(AAC, MediaFormat.MIMETYPE_AUDIO_AAC);
        withAudio().putString("countdown_string", "3 sec").commit();
        answerConsent(true);
        // Clears services started during consent, so the next started service is the one the
        // countdown launches.
        shadowOf(app).clearStartedServices();
        idle(500);
        Intent countdown = shadowOf(app).getNextStartedService();
        assertEquals(CountdownService.class.getName(), countdown.getComponent().getClassName());
        assertEquals("3 sec", countdown.getStringExtra("count_down_time"));
        ScreenRecorder recorder = service.screenRecorder;
        // The recorder is already built, but its thread is null until the countdown ends.
        assertNull(recorder.thread);
        // Robolectric does not run started services by itself, so the countdown service is created
        // and given its start command here.
        Robolectric.buildService(CountdownService.class, countdown).create().startCommand(0, 1);
        // 4000 ms covers the 3-second countdown plus margin.
        idle(4000);
        assertTrue(Constants.recordingActive);
        File temp = service.tempFile;
        waitFor(temp);
        assertTrue(temp.exists());
        boolean mirrored = false;
        // The saved size 1280x720 with Portrait gives a 720-wide, 1280-high mirror display.
        for (Display d : app.getSystemService(DisplayManager.class).getDisplays())
            mirrored |= d.getName().equals("ScreenRecorder-display") && d.getWidth() == 720 && d.getHeight() == 1280;
        assertTrue(mirrored);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The first action of notification 1 is the stop control; sending its PendingIntent stops
        // recording as a tap would.
        shadowOf(nm).getNotification(1).actions[0].actionIntent.send();
        // The first idle delivers the stop broadcast; the timed idle then runs the steps it posts
        // with a delay.
        shadowOf(Looper.getMainLooper()).idle();
        idle(500);

        // The finished video lands in DCIM/<app name>/Auto Video under the temp file's name, and
        // the temp file is gone, so it was moved rather than copied.
        File videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.app_name) + "/Auto Video");
        File video = new File(videos, temp.getName());
        assertTrue(video.exists());
        assertFalse(temp.exists());
        Intent scan = null;
        // Keeps the last scan request, so the assertion checks the most recent one.
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) scan = i;
        assertEquals(Uri.fromFile(video), scan.getData());
        assertTrue(projection.stopped);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(previewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), preview.getStringExtra("SELECTED_FILE"));
        // Notification 1 is reused after the stop and set back to its idle text.
        Notification ready = shadowOf(nm).getNotification(1);
        assertEquals("Ready to record calls", ready.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Recorder threads alive: ScreenRecorder.start runs one each time. */
    static int recorderThreads() {
        // Counts live threads across the whole JVM by name, so callers compare counts before and
        // after rather than expecting an exact number.
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals(ScreenRecorder.TAG)) n++;
        return n;
    }

    /** A call that ends during its countdown starts nothing; the next call's recorder starts once, at its own countdown's end. */
    @Test
    public void stopDuringCountdownCancelsItsStartAndNextCallStartsOnce() {
        // All later steps are timed against this 3-second countdown.
        saved.putString("countdown_string", "3 sec").commit();
        answerConsent(true);
        shadowOf(app).clearStartedServices();
        idle(500);
        ServiceController<CountdownService> countdown =
                Robolectric.buildService(CountdownService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(2000);
        // Sent 2 s into the 3 s countdown, so the stop arrives while the start is still pending.
        app.sendBroadcast(new Intent("Stop_Screen_Recording"));
        // A second consent builds a new recorder in the same service.
        answerConsent(true);
        shadowOf(app).clearStartedServices();
        idle(500);
        ScreenRecorder next = service.screenRecorder;
        // Baseline taken before the second countdown, so threads from other tests cancel out.
        int threads = recorderThreads();
        // The same service instance gets a second start command with the new countdown intent, as
        // a repeat start would.
        countdown.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle(2000); // the first countdown would end here
        assertEquals(threads, recorderThreads());
        idle(2000);
        // 4 s after the second start, exactly one new recorder thread exists, so the cancelled
        // countdown added none.
        assertEquals(threads + 1, recorderThreads());
        assertTrue(next.thread.isAlive());
        // Ends the recording started here so its thread does not stay alive into later tests.
        service.stopRecording(false);
    }

    @Test
    public void refusedConsentSetsStarRecordingAndBuildsNoRecorder() {
        StartRecordingActivity activity = answerConsent(false);
        // A refusal stores star_recording as true in the MyPreference file.
        assertTrue(app.getSharedPreferences("MyPreference", 0).getBoolean("star_recording", false));
        assertNull(service.screenRecorder);
        assertTrue(activity.isFinishing());
        assertTrue(Constants.stopRequested);
        // Destroys the service so its bound state ends with this test.
        serviceController.destroy();
    }

    @Test
    public void noSavedCodecShowsFailureAndStopsProjection() {
        // Without a saved codec no recorder can be configured, and the projection is still stopped
        // so capture does not keep running.
        saved.remove("video_codec_string").commit();
        answerConsent(true);
        assertEquals("Create Screen Recorder failure, Please open setting activity and set parameter",
                ShadowToast.getTextOfLatestToast());
        assertTrue(projection.stopped);
        assertNull(service.screenRecorder);
    }

    @Test
    public void savedSettingsBecomeTheEncoderConfigs() {
        // Each label maps to a bitrate in bits per second, for example Normal → 5000000.
        String[][] presets = {{"Lowest", "800000"}, {"Low", "1200000"}, {"Normal", "5000000"},
                {"Better", "16000000"}, {"Best", "25000000"}};
        for (String[] preset : presets) {
            saved.putString("video_bitrate_string", preset[0]).commit();
            // Every consent builds a fresh recorder, so each preset is read from the settings
            // saved just before it.
            answerConsent(true);
            // The preset name is the assertion message, so a failure shows which label mapped
            // wrongly.
            assertEquals(preset[0], Integer.parseInt(preset[1]), service.screenRecorder.video.bitrate);
        }
        // Portrait swaps the saved landscape size; audio stays off without the switch.
        ScreenRecorder recorder = service.screenRecorder;
        assertEquals(720, recorder.video.width);
        assertEquals(1280, recorder.video.height);
        assertEquals(30, recorder.video.framerate);
        assertEquals(2, recorder.video.iframeInterval);
        // The temp file name ends with the final width x height of the video.
        assertTrue(service.tempFile.getName().endsWith("_720x1280.mp4"));
        assertNull(recorder.audio);

        // Landscape keeps the saved 1280x720 as it is; the audio settings now come from withAudio.
        withAudio().putString("Orientation_spi_string", "Landscape").commit();
        answerConsent(true);
        recorder = service.screenRecorder;
        assertEquals(1280, recorder.video.width);
        assertEquals(720, recorder.video.height);
        // 128 saved → 128 × 1000 = 128000 bps.
        assertEquals(128000, recorder.audio.bitRate);
        assertEquals(44100, recorder.audio.sampleRate);
        assertEquals(2, recorder.audio.channelCount);
        // The saved name AACObjectLC becomes profile 2, the value of
        // CodecProfileLevel.AACObjectLC.
        assertEquals(2, recorder.audio.profile);
    }

    static StatusBarNotification call(String pkg, int id) {
        Notification n = new Notification();
        n.category = Notification.CATEGORY_CALL;
        // The package is used as both package and op package, with no tag and the current user;
        // the notification's category marks it as a call.
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, 0);
    }

    @Test
    public void callOfEnabledAppStartsRecordingAndItsEndStopsIt() {
        // Each app's switch is a boolean in the default preferences: APP1 is on and APP4 is off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("APP1", true).putBoolean("APP4", false).commit();
        Robolectric.buildService(VideoCallService.class).create().startCommand(0, 1);
        notificationService listener = Robolectric.buildService(notificationService.class).create().get();
        // A call from the first package starts nothing.
        listener.onNotificationPosted(call(app.getString(R.string.viber), 1));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A call from the second package opens StartRecordingActivity, which asks for capture
        // consent.
        listener.onNotificationPosted(call(app.getString(R.string.wap4b), 2));
        assertEquals(StartRecordingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        listener.onNotificationRemoved(call(app.getString(R.string.wap4b), 2));
        // The last broadcast sent is the one checked, so the stop must come from removing the
        // call.
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("Stop_Screen_Recording", last.getAction());
    }
}
