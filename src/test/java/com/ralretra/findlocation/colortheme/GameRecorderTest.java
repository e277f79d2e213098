/*
 * Robolectric tests that drive the game recorder end to end: Home_activity's grids,
 * AppSelectActivity, RecordService with its floating record button, and the intent services
 * reached from the notification. reset() runs before every test and clears the static state kept
 * on MyMainApplication and AdHelper, then installs two launchable games, so no test sees the
 * receivers, service, projection or session of an earlier one. The helpers lay out a RecyclerView
 * to read or click its rows by label. consentResult builds the projection the consent screen
 * returns and keeps its callback, so a test can end the capture the way the system does. Each
 * action is followed by idling the main looper, so that work it posts has run before the
 * assertions.
 */
package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.notification.ChangeModeService;
import com.ralretra.findlocation.colortheme.notification.ChangeStateService;
import com.ralretra.findlocation.colortheme.notification.CloseService;
import com.ralretra.findlocation.colortheme.notification.RecordService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdHelper;
import app.db.AppDatabase;
import app.model.OptionItem;
import app.model.RecordData;
import app.screen.recorder.core.media.ScreenRecorder;

/** Issue 10, the game recorder: Home, app selection, RecordService and its notification services. */
@RunWith(RobolectricTestRunner.class)
public class GameRecorderTest {
    Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // LocalBroadcastManager is a process singleton: drop the receivers of the previous test's screens
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The static helper is fetched again after the singleton is cleared; otherwise it would
        // keep pointing at the discarded manager and its old receivers.
        MyMainApplication.receiverHelper = LocalBroadcastManager.getInstance(app);
        // These statics outlive a test, so each one a test reads is reset here: no open screens,
        // no service, no projection, no game session, no loaded ads and no cached app entries.
        MyMainApplication.activities.clear();
        MyMainApplication.recordService = null;
        MyMainApplication.mediaProjection = null;
        MyMainApplication.sessionTracker.packageName = null;
        MyMainApplication.adsLoaded = false;
        AdHelper.appEntries.clear();
        // Overlay drawing is allowed by default so Home skips the permission flow; only the
        // permission test turns it off.
        ShadowSettings.setCanDrawOverlays(true);
        // Two games are the baseline; a test that needs another package, such as Email, installs
        // it itself.
        install("com.game.one", "Game One");
        install("com.game.two", "Game Two");
    }

    /**
     * Registers a package with a label and a launcher activity named pkg + ".Main", answering
     * MAIN/LAUNCHER queries. For com.game.two this is the component com.game.two/com.game.two.Main
     * that launching the game is expected to start.
     */
    void install(String pkg, String label) {
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        spm.installPackage(info);
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(cn, filter);
    }

    /**
     * Runs only the tasks due now on the main looper; delayed work such as the recording countdown
     * needs idleFor to advance the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks every row whose appName text equals label, so duplicate labels are all clicked and an
     * unknown label clicks nothing. It then idles so that work posted by the click handlers runs.
     */
    static void click(RecyclerView list, String label) {
        // Called for its layout side effect, so that the rows exist as children before they are
        // searched.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.appName)).getText().toString().equals(label))
                list.getChildAt(i).performClick();
        idle();
    }

    /**
     * Reads the stored option items; the selection test shows that their label holds the package
     * name written to the Apps table, for example "com.game.one".
     */
    List<String> apps() {
        List<String> names = new ArrayList<>();
        for (OptionItem item : AppDatabase.getInstance().getOptionItems()) names.add(item.label);
        return names;
    }

    static List<String> texts(RecyclerView list) {
        // A RecyclerView creates child views only after measure and layout. Only rows that fit in
        // the 1000 x 2000 box become children, so the returned list covers just those rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.appName)).getText().toString());
        return texts;
    }

    /** The system's end of the last projection handed over: its onStop is the system ending the capture. */
    static IMediaProjectionCallback projectionCallback;

    /** A projection as the system hands it over: the consent result carries its binder. */
    static Intent consentResult() {
        // The same binder is both the token put in the result extras and what the proxy returns
        // from asBinder.
        final Binder binder = new Binder();
        // A dynamic proxy stands in for the projection service. It answers asBinder, keeps the
        // callback passed to start, and otherwise returns true for boolean methods, 0 for int
        // methods and null for everything else.
        IMediaProjection impl = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class[]{IMediaProjection.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("asBinder")) return binder;
                        if (m.getName().equals("start")) projectionCallback = (IMediaProjectionCallback) args[0];
                        Class<?> t = m.getReturnType();
                        return t == boolean.class ? Boolean.TRUE : t == int.class ? 0 : null;
                    }
                });
        // attachInterface makes queryLocalInterface return the proxy, so converting the binder
        // back to IMediaProjection yields impl directly with no IPC.
        binder.attachInterface(impl, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        // The projection binder travels under the extra key that the platform reads it from when
        // it turns a consent result into a MediaProjection.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /** Answers the consent screen that the record button opened, allowing the capture. */
    void allowCapture() {
        // The next started activity must be the CaptureActivity intent sent by the record button.
        // Setting it up makes it ask for the system consent for a result, and that request is
        // answered with RESULT_OK and the projection built above.
        CaptureActivity consent = Robolectric.buildActivity(CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent, Activity.RESULT_OK, consentResult());
        idle();
    }

    void runService(Intent started) {
        // Runs the service's intent handling synchronously on the test thread; Robolectric does
        // not run started services by itself.
        Robolectric.buildIntentService(ChangeModeService.class, started).create().handleIntent();
    }

    /** Home lists the chosen installed apps in its grid; the dock opens the home screen or the app selection. */
    @Test
    public void homeShowsChosenAppsAndDock() {
        // The Apps row is written directly, so Home's grid holds only Game Two even though Game
        // One is installed too.
        AppDatabase.getInstance().database.execSQL("INSERT INTO Apps VALUES ('com.game.two')");
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        assertEquals("0 Recorded Video", home.videoCountText.getText().toString());
        assertEquals(Arrays.asList("Game Two"), texts(home.appListView));
        assertEquals(Arrays.asList("Desktop", "Select App"), texts(home.frontListView));
        click(home.frontListView, "Select App");
        assertEquals(AppSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A mode is saved before Desktop is tapped; the assertions show that the tap then sends
        // the launcher's home intent and finishes Home.
        MyMainApplication.prefs.edit().putInt("record_mode", 1).commit();
        click(home.frontListView, "Desktop");
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    /** With no saved mode a tap on a game asks for the mode; the choice is saved and the game launched. */
    @Test
    public void modeChosenInPopupIsSavedAndGameLaunched() {
        AppDatabase.getInstance().database.execSQL("INSERT INTO Apps VALUES ('com.game.two')");
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        // Collects the actions of local broadcasts asking to show the record button, so the test
        // can count them.
        final List<String> sent = new ArrayList<>();
        MyMainApplication.receiverHelper.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { sent.add(i.getAction()); }
        }, new IntentFilter("com.eaglemobi.gamerecorder.showrecordbutton"));
        // Tapping a game with no saved mode stores its package in the session and opens the mode
        // popup instead of launching right away.
        click(home.appListView, "Game Two");
        assertEquals("com.game.two", MyMainApplication.sessionTracker.packageName);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The speak button picks the mode; the value 2 is saved only once ChangeModeService runs.
        popup.getContentView().findViewById(R.id.psm_btn_speak).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(new ComponentName("com.game.two", "com.game.two.Main"), shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(1, sent.size());
        shadowOf(app).getNextStartedService(); // RecordService, started by Home
        // Starting a service only queues its intent here, so the mode is not saved until
        // runService handles it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChangeModeService.class.getName(), started.getComponent().getClassName());
        runService(started);
        assertEquals(2, MyMainApplication.prefs.getInt("record_mode", 0));
    }

    /** Taps in the selection move apps between the lists, into and out of the Apps table and Home's grid; listed packages are refused. */
    @Test
    public void selectAndUnselectPersistInAppsTable() {
        // Email is installed so the test can check that a listed package is refused.
        install("com.android.email", "Email");
        AppDatabase.getInstance().database.execSQL("INSERT INTO Apps VALUES ('com.game.two')");
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        AppSelectActivity select = Robolectric.buildActivity(AppSelectActivity.class).setup().get();
        assertEquals(Arrays.asList("Game Two"), texts(select.chosenRecyclerView));
        // At first the candidates come in label order and include this app's own "Screen Recorder"
        // entry.
        assertEquals(Arrays.asList("Email", "Game One", "Screen Recorder"), texts(select.addRecyclerView));
        click(select.addRecyclerView, "Game One");
        click(select.chosenRecyclerView, "Game Two");
        click(select.addRecyclerView, "Email");
        assertEquals("App not select", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Game One"), texts(select.chosenRecyclerView));
        // Email is still a candidate after its refusal, and Game Two, moved back by its tap, is
        // appended at the end rather than sorted in.
        assertEquals(Arrays.asList("Email", "Screen Recorder", "Game Two"), texts(select.addRecyclerView));
        assertEquals(Arrays.asList("com.game.one"), apps());
        // Home, created before the taps, shows the new choice without being recreated.
        assertEquals(Arrays.asList("Game One"), texts(home.appListView));
    }

    /** Overlay settings (201) and guide (202) alternate until drawing is allowed; then 102 asks for storage and audio. */
    @Test
    public void permissionFlowEndsInRecordButtonOrExitDialog() {
        ShadowSettings.setCanDrawOverlays(false);
        // The service exists before Home so the record button can be put on it once the
        // permissions are granted; until then recordButton stays null.
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent guide = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GuideDrawOverActivity.class.getName(), guide.getComponent().getClassName());
        shadowOf(home).receiveResult(guide, Activity.RESULT_OK, null);
        settings = shadowOf(home).getNextStartedActivityForResult().intent;
        // Drawing is allowed before the settings screen returns, so this result passes the overlay
        // check and moves on to request 102.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(102, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNull(service.recordButton);
        // 0 is PERMISSION_GRANTED for both permissions; the button is created only after the
        // looper runs the posted work.
        home.onRequestPermissionsResult(102, new String[]{"a", "b"}, new int[]{0, 0});
        idle();
        assertNotNull(service.recordButton);
        // -1 is PERMISSION_DENIED, so a single denial is enough to show the exit dialog, and its
        // negative button finishes Home.
        home.onRequestPermissionsResult(102, new String[]{"a", "b"}, new int[]{0, -1});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tips_no_permision), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    /** changestate with no projection asks for one in CaptureActivity; a refusal leaves nothing recording. */
    @Test
    public void changestateWithoutProjectionOpensCaptureActivity() {
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        // An empty intent toggles the state; with no projection held, it opens CaptureActivity to
        // ask for one.
        Robolectric.buildIntentService(ChangeStateService.class, new Intent()).create().handleIntent();
        idle();
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        CaptureActivity consent = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(consent.isFinishing());
        assertNull(MyMainApplication.mediaProjection);
        assertNull(service.screenRecorder);
    }

    /**
     * With the projection the consent screen hands over, the recorder starts after the 3 s countdown
     * and the second changestate stores the video for the game; Home's count grows.
     */
    @Test
    public void recordsWithProjectionAndStoresVideo() {
        // The session's game is the package the stored video is credited to.
        MyMainApplication.sessionTracker.packageName = "com.game.one";
        MyMainApplication.prefs.edit().putInt("record_mode", 2).commit();
        // Registers a video/avc encoder with a 1280 x 720 format in the codec list, so the
        // recorder can find an encoder to configure.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("enc.avc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true).setColorFormats(new int[]{0x7F000789})
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1280, 720)).build()).build());
        // The shadow encoder copies each input buffer to the output, with 1000-byte input and
        // output buffers.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1000, 1000, (in, out) -> out.put(in)));
        // With both permissions granted in advance, creating the service puts its record button up
        // without Home asking for them.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        service.recordButton.performClick();
        allowCapture();
        assertNotNull(service.screenRecorder.audio); // speak mode records the microphone
        // At 2900 ms the countdown has not finished; the next 100 ms reaches 3000 ms and recording
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(service.recording);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(service.recording);
        // The second tap stops the recording and stores it as a RecordData row for the session's
        // game.
        service.recordButton.performClick();
        idle();
        List<RecordData> videos = AppDatabase.getInstance().getVideos();
        assertEquals(1, videos.size());
        assertEquals("com.game.one", videos.get(0).packageName);
        // Home's count changes from 0 to 1 while it stays open.
        assertEquals("1 Recorded Video", home.videoCountText.getText().toString());
        service.recordButton.performClick(); // a projection serves one recording
        assertEquals(CaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A capture the system ends ends the recording as the stop button does: the video is stored, the button shows record again. */
    @Test
    public void systemEndOfCaptureStopsRecordingAsStopButtonDoes() throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        // Home is set up only for its effects; the test never uses the activity.
        Robolectric.buildActivity(Home_activity.class).setup();
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        service.recordButton.performClick();
        allowCapture();
        // The recorder is kept because stopping the recording can drop the service's reference to
        // it, and its thread is checked at the end.
        ScreenRecorder recorder = service.screenRecorder;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Recording runs on the recorder's own thread, so the test calls RecordingTest.waitFor on
        // the output file before ending the capture.
        RecordingTest.waitFor(new File(service.video.path));
        // The callback captured from start is how the system tells the app that the capture has
        // ended.
        projectionCallback.onStop();
        // Polls up to 100 times, 20 ms apart, which is about 2 s. Idling between sleeps runs the
        // stop work posted to the main thread, and the loop leaves as soon as recording is false.
        for (int i = 0; i < 100 && service.recording; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, AppDatabase.getInstance().getVideos().size());
        assertEquals(R.drawable.ic_video, shadowOf(service.recordButton.getDrawable()).getCreatedFromResId());
        assertFalse(recorder.thread.isAlive());
    }

    /** ChangeModeService saves the mode and highlights it in the notification views. */
    @Test
    public void changeModeUpdatesNotificationViews() {
        // The service is created so that the notification and its remote views exist before the
        // mode changes.
        Robolectric.buildService(RecordService.class).create();
        // Mode 3 highlights the background-music icon in both views and turns the normal icon to
        // inactive.
        runService(new Intent().putExtra("mode", 3));
        assertEquals(3, MyMainApplication.prefs.getInt("record_mode", 0));
        View big = MyMainApplication.notificationBigView.apply(app, null);
        View small = MyMainApplication.notificationView.apply(app, null);
        assertEquals(R.drawable.ic_notice_bgm_active, icon(big, R.id.inms_img_bgm));
        assertEquals(R.drawable.ic_notice_normal, icon(big, R.id.inms_img_normal));
        assertEquals(R.drawable.ic_notice_bgm_active, icon(small, R.id.inm_img_bgm));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The updated notification is posted again under id 1 as the same object the application
        // keeps.
        assertSame(MyMainApplication.notification, shadowOf(nm).getNotification(1));
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, which shows which
     * icon a view shows.
     */
    static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** closeapp finishes the app's screens and stops the service. */
    @Test
    public void closeappStopsServiceAndFinishesActivities() {
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        // The close service both finishes the tracked screens and stops RecordService itself.
        Robolectric.buildIntentService(CloseService.class, new Intent()).create().handleIntent();
        idle();
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
