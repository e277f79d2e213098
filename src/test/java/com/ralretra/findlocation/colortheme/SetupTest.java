/*
 * Checks onboarding and settings: the three-page permission pager in OverlayPermissionActivity,
 * the codec settings that activity saves, the guide, the Opetion_Activity hub, OptionActivity and
 * the profile-level name parsing in Constants. setUp makes every permission look missing: overlays
 * denied, an empty codec list and a default usage-stats mode. Tests then grant permissions through
 * shadows in the form the activity reads: a flattened component in the
 * enabled_notification_listeners secure setting and an AppOps mode. Main-looper tasks are run
 * explicitly with idle after each step that posts work.
 */
package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.util.Constants;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.notification.OverlayShowingService;
import com.ralretra.findlocation.colortheme.notification.VideoCallService;
import com.ralretra.findlocation.colortheme.notification.notificationService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Overlay permission starts denied, so the pager does not skip its first page.
        ShadowSettings.setCanDrawOverlays(false);
        // Empties the shadow codec list, so codec tests see only the codecs they add.
        ShadowMediaCodecList.reset();
        usageAccess(AppOpsManager.MODE_DEFAULT); // as on a device where the user never chose
    }

    private void usageAccess(int mode) {
        // Sets the AppOps mode of OPSTR_GET_USAGE_STATS for this app's uid and package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    /** Grants notification access and usage access the way the activity checks them. */
    private void grantListenerAndUsage() {
        // A listener is enabled when its flattened component name appears in this secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, notificationService.class).flattenToString());
        usageAccess(AppOpsManager.MODE_ALLOWED);
    }

    private static void idle() {
        // Runs tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionPagesAdvanceStayWhileMissingAndLeaveToHubWhenAllGranted() {
        OverlayPermissionActivity a = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        idle();
        // Three pages with one dot each.
        assertEquals(3, a.permissionPager.getAdapter().getItemCount());
        assertEquals(3, a.dotsLayout.getChildCount());
        // the first page's Grant opens the system overlay settings for this app
        RecyclerView pages = (RecyclerView) a.permissionPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.GrantPermissionBtn).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The package: data makes the system open the overlay page for this app rather than the
        // general list.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());

        // Each tap on the control moves one page on; the label reads Next on the middle page and
        // Finish on the last.
        a.controlTextContainer.performClick();
        assertEquals(1, a.permissionPager.getCurrentItem());
        assertEquals("Next", a.controlText.getText().toString());
        a.controlTextContainer.performClick();
        assertEquals(2, a.permissionPager.getCurrentItem());
        assertEquals("Finish", a.controlText.getText().toString());

        // only the overlay is granted: Finish goes back to the notification page and stays
        ShadowSettings.setCanDrawOverlays(true);
        a.controlTextContainer.performClick();
        idle();
        // With the notification listener still missing, Finish jumps back to page 1 and shows a
        // toast instead of leaving.
        assertEquals(1, a.permissionPager.getCurrentItem());
        assertEquals("grant permission for required operation", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        grantListenerAndUsage();
        // With every permission granted, the control goes on from page 1 to page 2.
        a.controlTextContainer.performClick();
        assertEquals(2, a.permissionPager.getCurrentItem());
        // Finish with everything granted opens the hub, finishes this activity and starts
        // OverlayShowingService, then VideoCallService, in that order.
        a.controlTextContainer.performClick();
        assertEquals(Opetion_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(OverlayShowingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(VideoCallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void returningWithOverlayAndListenerGrantedOpensUsagePage() {
        org.robolectric.android.controller.ActivityController<OverlayPermissionActivity> c =
                Robolectric.buildActivity(OverlayPermissionActivity.class).setup();
        idle();
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, notificationService.class).flattenToString());
        // Pausing and resuming makes the activity check again; with overlay and listener granted
        // but usage access still at default, it opens page 2 and starts nothing.
        OverlayPermissionActivity a = c.pause().resume().get();
        idle();
        assertEquals(2, a.permissionPager.getCurrentItem());
        assertEquals("Finish", a.controlText.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void codecSpinnersFilledFromCodecListAndSettingsSavedForRecorder() throws Exception {
        MediaFormat video = new MediaFormat();
        video.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        // A single AVC profile level, High at level 3.1, limits the sizes the activity offers.
        MediaCodecInfo.CodecProfileLevel high31 = new MediaCodecInfo.CodecProfileLevel();
        high31.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high31.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(video).setIsEncoder(true)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{high31})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        MediaFormat audio = new MediaFormat();
        audio.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        // The audio codec has only a MIME type, with no profile levels or color formats.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(audio).setIsEncoder(true).build()).build());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // a saved framerate position and audio switch are restored before saving
        prefs.edit().putInt("framerate", 3).putBoolean("with_audio", true).commit();
        // All permissions are granted, so the activity goes straight to the hub yet still fills
        // and saves the codec settings.
        ShadowSettings.setCanDrawOverlays(true);
        grantListenerAndUsage();

        OverlayPermissionActivity a = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        assertEquals(Opetion_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The adapters appear only after work done outside the main looper, so this polls real
        // time for up to 200 × 25 ms = 5 s while running main tasks.
        for (int i = 0; i < 200 && (a.videoCodecSpinner.getAdapter() == null || a.audioCodecSpinner.getAdapter() == null); i++) {
            idle();
            Thread.sleep(25);
        }
        assertEquals("test.avc.encoder", a.videoCodecSpinner.getSelectedItem());
        assertEquals(2, a.avcProfileSpinner.getAdapter().getCount()); // Default + the one profile
        // Moves the clock 1100 ms so the delayed save of the settings runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals("test.avc.encoder", prefs.getString("video_codec_string", null));
        assertEquals("test.aac.encoder", prefs.getString("audio_codec_string", null));
        assertEquals("1280x720", prefs.getString("Resolution_spi_string", null)); // largest size level 3.1 allows
        // Restored position 3 of the frame-rate list saves "24" and keeps position 3.
        assertEquals("24", prefs.getString("framerate_string", null));
        assertEquals(3, prefs.getInt("framerate", -1));
        // 80 is the audio bitrate saved when nothing else was chosen.
        assertEquals(80, prefs.getInt("audio_bitrate_int", -1));
        // Only checked as positive, since the value comes from the shadow codec's defaults.
        assertTrue(prefs.getInt("sample_rate_int", -1) > 0);
        assertTrue(prefs.getBoolean("with_audio", false));
    }

    @Test
    public void guideClosesOnItsButton() {
        GuideDrawOverActivity a = Robolectric.buildActivity(GuideDrawOverActivity.class).setup().get();
        a.findViewById(R.id.agdo_btn_got).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void hubButtonsOpenTheirScreensAndBackAsksToExit() {
        Opetion_Activity a = Robolectric.buildActivity(Opetion_Activity.class).setup().get();
        // Buttons and target screens are matched by index.
        int[] buttons = {R.id.hub_btn_game, R.id.hub_btn_call, R.id.hub_btn_recordings};
        Class<?>[] targets = {Home_activity.class, AppList_Activity.class, Recording_List.class};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // Back shows a confirmation dialog instead of closing the hub.
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void optionPickedIsSavedAndShownOnItsRow() {
        // Clears saved options so the row shows its default value.
        MyMainApplication.prefs.edit().clear().commit();
        OptionActivity a = Robolectric.buildActivity(OptionActivity.class).setup().get();
        idle();
        RecyclerView list = a.findViewById(R.id.option_list);
        // Row 1 is the frame-rate option.
        View fpsRow = list.findViewHolderForAdapterPosition(1).itemView;
        TextView info = fpsRow.findViewById(R.id.ioi_txt_info);
        assertEquals(a.getString(R.string.fps_30), info.getText().toString()); // default row
        fpsRow.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 is saved as option1 = 3 and shown on the row as fps_24.
        shadowOf(dialog).clickOnItem(3);
        assertEquals(3, MyMainApplication.prefs.getInt("option1", -1));
        assertEquals(a.getString(R.string.fps_24), info.getText().toString());
    }

    @Test
    public void codecProfileLevelNamesParseBack() {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        // Round trip: the name built by profileName parses back to the same profile and level.
        MediaCodecInfo.CodecProfileLevel parsed = Constants.getCodecProfileLevel(Constants.profileName(level));
        assertEquals(level.profile, parsed.profile);
        assertEquals(level.level, parsed.level);
        assertEquals(MediaCodecInfo.CodecProfileLevel.AACObjectLC, Constants.getCodecProfileLevel("AACObjectLC").profile);
        // "Default", a profile with no level, and a profile with an unknown level each parse to
        // null.
        assertNull(Constants.getCodecProfileLevel("Default"));
        assertNull(Constants.getCodecProfileLevel("AVCProfileHigh"));
        assertNull(Constants.getCodecProfileLevel("AVCProfileHigh-NoLevel"));
    }
}
