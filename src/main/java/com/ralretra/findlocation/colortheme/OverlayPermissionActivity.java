/*
 * Runs the permission onboarding screen, which walks the user through three grants (drawing over
 * other apps, notification-listener access and usage-stats access) on a ViewPager2 with a row of
 * dot indicators. onResume rebuilds the off-screen settings spinners, starts asynchronous loading
 * of the AVC and AAC encoder lists, and calls proceedIfPermitted. If every grant is present,
 * proceedIfPermitted makes sure the overlay and call services are running, schedules
 * SettingsSaver, opens Opetion_Activity and finishes. Otherwise the pager gets a
 * PermissionListAdapter and is moved to the first page still missing its grant. The control text's
 * click listener and the back button decide the next screen.
 */
package com.ralretra.findlocation.colortheme;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.handlers.AudioCodecCallback;
import app.handlers.OverlayActivityCallback;
import app.handlers.OverlayPageChangeListener;
import app.handlers.SettingsSaver;
import app.handlers.VideoCodecCallback;
import app.promo.PermissionListAdapter;
import app.ads.AdHelper;
import app.ads.AppConfig;
import app.util.Constants;
import app.recording.Logger;

import com.ralretra.findlocation.colortheme.ExtraAct.FirstAcitivity;
import com.ralretra.findlocation.colortheme.ExtraAct.SecondActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.ThirdActivity;
import com.ralretra.findlocation.colortheme.notification.OverlayShowingService;
import com.ralretra.findlocation.colortheme.notification.VideoCallService;
import com.ralretra.findlocation.colortheme.notification.notificationService;
import com.ralretra.findlocation.colortheme.view.NamedSpinner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class OverlayPermissionActivity extends AppCompatActivity {

    /**
     * These spinners and the switch are built in code in onResume and never added to the layout;
     * their resource ids double as SharedPreferences keys through getResourceEntryName.
     */
    public NamedSpinner videoCodecSpinner, resolutionSpinner, frameRateSpinner, iframeIntervalSpinner, videoBitrateSpinner, orientationSpinner, audioCodecSpinner, avcProfileSpinner, audioBitrateSpinner, sampleRateSpinner, aacProfileSpinner, audioChannelSpinner, countdownSpinner;
    public Switch withAudioSwitch;
    /**
     * findCodecByName fills this on first use when it is still null.
     */
    public MediaCodecInfo[] videoEncoders;
    public MediaCodecInfo[] audioEncoders;
    public ViewPager2 permissionPager;
    public LinearLayout dotsLayout;
    public FrameLayout controlTextContainer;
    public TextView controlText;
    /**
     * Index order is fixed by checkPermissions: 0 is overlay, 1 is notification listener, 2 is
     * usage stats, which matches the pager page order.
     */
    public boolean[] permissionGranted;
    public String[] permissionTitles;
    public int[] permissionImages;
    /**
     * Kept as one final instance so onResume can unregister and re-register the same object.
     */
    public final OverlayPageChangeListener pageChangeListener = new OverlayPageChangeListener(this);


    /**
     * OnClickListener to move pager to next item(screen), or to check the permissions on the last items
     */
    public final View.OnClickListener nextClickListener = new View.OnClickListener() {
        // Pages 0 and 1 only advance the pager; pages 2 and 3 re-check every grant instead, and
        // any other position does nothing. For example, a click on page 1 moves to page 2, and a
        // click on page 2 with usage access still missing sends the pager back to page 2 and shows
        // the toast.
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            int currItem = permissionPager.getCurrentItem();
            switch (currItem) {
                case 0:
                case 1:
                    permissionPager.setCurrentItem(currItem + 1);
                    break;
                case 2:
                case 3:
                    if (!proceedIfPermitted())
                        Toast.makeText(OverlayPermissionActivity.this, "grant permission for required operation", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Builds one text description per encoder for the given MIME type: its name and supported
     * types, then video limits or audio limits depending on which capability object the codec
     * returns.
     */
    public static void logCodecInfo(final MediaCodecInfo[] encoders, final String mimeType) {
        for (MediaCodecInfo info : encoders) {
            StringBuilder msg = new StringBuilder(512);
            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
            msg.append("Encoder '").append(info.getName()).append('\'');
            msg.append("\n  supported : ").append(Arrays.toString(info.getSupportedTypes()));
            MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
            if (videoCaps != null) {
                msg.append("\n  Video capabilities:");
                msg.append("\n  Widths: ").append(videoCaps.getSupportedWidths());
                msg.append("\n  Heights: ").append(videoCaps.getSupportedHeights());
                msg.append("\n  Frame Rates: ").append(videoCaps.getSupportedFrameRates());
                msg.append("\n  Bitrate: ").append(videoCaps.getBitrateRange());
                // Profile-level names are listed only for AVC; other video types go straight to
                // color formats.
                if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeType)) {
                    MediaCodecInfo.CodecProfileLevel[] levels = capabilities.profileLevels;
                    msg.append("\n  Profile-levels: ");
                    for (MediaCodecInfo.CodecProfileLevel level : levels) {
                        msg.append("\n  ").append(Constants.profileLevelName(level));
                    }
                }
                msg.append("\n  Color-formats: ");
                for (int c : capabilities.colorFormats) {
                    msg.append("\n  ");
                    // fill the color format name cache once from the COLOR_ constants
                    if (Constants.colorNames.size() == 0) {
                        for (Field field : MediaCodecInfo.CodecCapabilities.class.getFields()) {
                            if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0) {
                                String name = field.getName();
                                if (name.startsWith("COLOR_")) {
                                    try {
                                        Constants.colorNames.put(field.getInt(null), name);
                                    } catch (IllegalAccessException e) {
                                        // inaccessible fields are skipped
                                    }
                                }
                            }
                        }
                    }
                    // Known formats print their constant name; a value missing from the cache
                    // prints in hex, so 255 would appear as "0xff".
                    int index = Constants.colorNames.indexOfKey(c);
                    msg.append(index >= 0 ? Constants.colorNames.valueAt(index) : "0x" + Integer.toHexString(c));
                }
            }
            // Checked separately from the video part, so a codec that reports both kinds of
            // capability gets both sections.
            MediaCodecInfo.AudioCapabilities audioCaps = capabilities.getAudioCapabilities();
            if (audioCaps != null) {
                msg.append("\n Audio capabilities:");
                msg.append("\n Sample Rates: ").append(Arrays.toString(audioCaps.getSupportedSampleRates()));
                msg.append("\n Bit Rates: ").append(audioCaps.getBitrateRange());
                msg.append("\n Max channels: ").append(audioCaps.getMaxInputChannelCount());
            }
        }
    }

    /**
     * Re-reads all grants into permissionGranted and stops at the first missing one, moving the
     * pager there and returning false. For example, with overlay granted but the notification
     * listener off, the loop stops at i = 1 and shows page 1. With all three granted it goes on to
     * service start-up and navigation and returns true.
     */
    public boolean proceedIfPermitted() {
        permissionGranted = checkPermissions();
        for (int i = 0; i < permissionGranted.length; i++) {
            Logger.logInfo("PERMISSION_CHECK_POS", "Permission : " + i + " " + permissionGranted[i]);
            if (!permissionGranted[i]) {
                permissionPager.setCurrentItem(i);
                return false;
            }
        }
        boolean serviceRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the class-name match is not cut
        // short by a list limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OverlayShowingService.class.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }
        // VideoCallService is checked and started only on this branch, so when
        // OverlayShowingService is already running neither service is started again.
        if (!serviceRunning) {
            ContextCompat.startForegroundService(OverlayPermissionActivity.this, new Intent(OverlayPermissionActivity.this, OverlayShowingService.class));
            boolean isAlive = Constants.isServiceRunning(this.getApplicationContext(), VideoCallService.class);
            if (!isAlive) {
                this.startService(new Intent(this.getApplicationContext(), VideoCallService.class));
            }
        }
        // SettingsSaver runs one second later on a Handler bound to the calling thread's looper,
        // after this activity has already been asked to finish.
        new Handler().postDelayed(new SettingsSaver(this), 1000);
        startActivity(new Intent(OverlayPermissionActivity.this, Opetion_Activity.class));
        finish();
        permissionPager.setCurrentItem(3);
        return true;
    }

    /**
     * Fills the adapter with encoder names in array order, so spinner position i refers to
     * encoders[i].
     */
    public final SpinnerAdapter createCodecAdapter(MediaCodecInfo[] encoders) {
        String[] names = new String[encoders.length];
        for (int i = 0; i < encoders.length; i++) {
            names[i] = encoders[i].getName();
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Each spinner's preference key is the entry name of its id; for example the spinner with id
     * R.id.framerate reads key "framerate". A stored index of 0 or more is applied only when the
     * spinner has an adapter; a missing key (read as -1) or no adapter resets the selection to
     * position 0.
     */
    public final void restoreSpinnerSelections(NamedSpinner... spinners) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String key;
        for (NamedSpinner spinner : spinners) {
            Logger.logInfo("DATA_CHECK1", "SPINNER " + spinner.getSelectedItemPosition() + " : " + spinner.getSelectedItem());
            key = getResources().getResourceEntryName(spinner.getId());
            int index = mPrefs.getInt(key, -1);
            if (index >= 0 && spinner.getAdapter() != null) {
                spinner.setSelectedPosition(index);
            } else {
                spinner.setSelectedPosition(0);
            }
            Logger.logDebug("DATA_CHECK", "----key is :: " + key + " .... selectedItemPosition is :: " + spinner.getSelectedItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The spinners are created with null attributes; only their ids and item arrays tie them
        // to the saved settings.
        videoCodecSpinner = new NamedSpinner(this, null);
        videoCodecSpinner.setId(R.id.video_codec);
        resolutionSpinner = new NamedSpinner(this, null);
        resolutionSpinner.setId(R.id.Resolution_spi);
        resolutionSpinner.setItems(this, getResources().getStringArray(R.array.video_resolutions));
        frameRateSpinner = new NamedSpinner(this, null);
        frameRateSpinner.setId(R.id.framerate);
        frameRateSpinner.setItems(this, getResources().getStringArray(R.array.video_framerates));
        // Frame rate starts at position 2 and bitrate and orientation at position 0 until saved
        // selections are restored.
        frameRateSpinner.setSelectedPosition(2);
        iframeIntervalSpinner = new NamedSpinner(this, null);
        iframeIntervalSpinner.setId(R.id.iframe_interval);
        iframeIntervalSpinner.setItems(this, getResources().getStringArray(R.array.iframeintervals));
        videoBitrateSpinner = new NamedSpinner(this, null);
        videoBitrateSpinner.setId(R.id.video_bitrate);
        videoBitrateSpinner.setItems(this, getResources().getStringArray(R.array.video_bitrates));
        videoBitrateSpinner.setSelectedPosition(0);
        orientationSpinner = new NamedSpinner(this, null);
        orientationSpinner.setId(R.id.Orientation_spi);
        orientationSpinner.setItems(this, getResources().getStringArray(R.array.orientations));
        orientationSpinner.setSelectedPosition(0);
        audioCodecSpinner = new NamedSpinner(this, null);
        audioCodecSpinner.setId(R.id.audio_codec);
        avcProfileSpinner = new NamedSpinner(this, null);
        avcProfileSpinner.setId(R.id.avc_profile);
        audioBitrateSpinner = new NamedSpinner(this, null);
        audioBitrateSpinner.setId(R.id.audio_bitrate);
        sampleRateSpinner = new NamedSpinner(this, null);
        sampleRateSpinner.setId(R.id.sample_rate);
        aacProfileSpinner = new NamedSpinner(this, null);
        aacProfileSpinner.setId(R.id.aac_profile);
        audioChannelSpinner = new NamedSpinner(this, null);
        audioChannelSpinner.setId(R.id.audio_channel_count);
        audioChannelSpinner.setItems(this, getResources().getStringArray(R.array.audio_channels));
        countdownSpinner = new NamedSpinner(this, null);
        countdownSpinner.setId(R.id.countdown);
        countdownSpinner.setItems(this, getResources().getStringArray(R.array.start_countdown));
        withAudioSwitch = new Switch(this);
        withAudioSwitch.setId(R.id.with_audio);
        withAudioSwitch.setChecked(false);

        permissionPager = findViewById(R.id.permissionViewPagger);
        dotsLayout = findViewById(R.id.layoutDots);
        controlTextContainer = findViewById(R.id.ControllTextContainer);
        controlText = findViewById(R.id.ControllText);

        // A matching manufacturer or brand string gets hard-coded titles instead of the resource
        // array; the three images are the same in both branches.
        if ("Xiaomi".equals(Build.MANUFACTURER) || "Xiaomi".equals(Build.BRAND)) {
            permissionTitles = new String[]{"Grant permission for display over other apps", "Enable to show fpp_notification", "Enable data usage access"};
            permissionImages = new int[]{R.drawable.draw_over_img, R.drawable.notification_img, R.drawable.data_usage_access};
        } else {
            permissionTitles = getResources().getStringArray(R.array.permissionTitles);
            permissionImages = new int[]{R.drawable.draw_over_img, R.drawable.notification_img, R.drawable.data_usage_access};
        }
        // Has to follow the title setup, because checkPermissions sizes its result from
        // permissionTitles.length.
        permissionGranted = checkPermissions();
        // One bullet per title; only the first is drawn in the active color, and later page
        // changes are handled by pageChangeListener.
        TextView[] dots = new TextView[permissionTitles.length];
        int colorActive = getResources().getColor(R.color.dot_light_screen);
        int colorInactive = getResources().getColor(R.color.purple_200);
        dotsLayout.removeAllViews();
        for (int i = 0; i < permissionTitles.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(i == 0 ? colorActive : colorInactive);
            dotsLayout.addView(dots[i]);
        }
        // Both encoder lists load in the background; the callbacks receive the results, so the
        // codec spinners are not filled when onResume returns.
        VideoCodecCallback callback = new VideoCodecCallback(OverlayPermissionActivity.this);
        new Constants.CodecLoadTask(callback).execute(MediaFormat.MIMETYPE_VIDEO_AVC);

        AudioCodecCallback audioCallBack = new AudioCodecCallback(OverlayPermissionActivity.this);
        new Constants.CodecLoadTask(audioCallBack).execute(MediaFormat.MIMETYPE_AUDIO_AAC);

        // Uses the same key scheme as the spinners, so the switch reads the boolean stored under
        // "with_audio", defaulting to off.
        withAudioSwitch.setChecked(mPrefs.getBoolean(getResources().getResourceEntryName(withAudioSwitch.getId()), false));

        // Unregistering first keeps one copy of the callback however often the screen resumes.
        permissionPager.unregisterOnPageChangeCallback(pageChangeListener);
        permissionPager.registerOnPageChangeCallback(pageChangeListener);
        controlTextContainer.setOnClickListener(nextClickListener);

        // When every grant is present, proceedIfPermitted has already started the next screen and
        // finished, so no adapter is installed.
        if (!proceedIfPermitted()) {

            PermissionListAdapter permissionListAdapter = new PermissionListAdapter(this, permissionImages, permissionTitles, permissionGranted,
                    new OverlayActivityCallback(this));
            permissionPager.setAdapter(permissionListAdapter);

            // Activity should auto increment the permission item i.e. current item value
            if (hasOverlayPermission()) {
                if (isNotificationListenerEnabled() && !hasUsageStatsPermission()) {
                    controlTextContainer.performClick();
                }
                controlTextContainer.performClick();
            }

        }
    }

    /**
     * Fills indexes 0 to 2 directly, so the result has to have at least three slots.
     */
    public final boolean[] checkPermissions() {
        boolean[] permissionGranted = new boolean[permissionTitles.length];
        permissionGranted[0] = hasOverlayPermission();
        permissionGranted[1] = isNotificationListenerEnabled();
        permissionGranted[2] = hasUsageStatsPermission();
        return permissionGranted;
    }

    /**
     * Before API 23 overlays need no runtime grant, so this returns true without asking Settings.
     */
    public boolean hasOverlayPermission() {
        // check if overlay permission is granted for >=API23
        return (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) || (Settings.canDrawOverlays(getBaseContext()));
    }

    /**
     * Returns null for a null name or when no loaded AVC encoder has exactly that name; the list
     * is loaded on the first call and reused afterward.
     */
    public final MediaCodecInfo findCodecByName(final String codecName) {
        if (codecName == null) return null;
        if (videoEncoders == null) {
            videoEncoders = Constants.loadEncoders(MediaFormat.MIMETYPE_VIDEO_AVC);
        }
        for (int i = 0; i < videoEncoders.length; i++) {
            final MediaCodecInfo codec = videoEncoders[i];
            if (codec.getName().equals(codecName)) {
                return codec;
            }
        }
        return null; // not in the list of available codecs.
    }

    public boolean isNotificationListenerEnabled() {
        boolean enabled = false;
        ComponentName cn = new ComponentName(this, notificationService.class);
        // This secure setting lists the enabled listener components as flattened names; a
        // substring match on this app's flattened name counts as enabled, and a null setting
        // counts as off.
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (flat != null && flat.contains(cn.flattenToString())) {
            enabled = true;
        }
        return enabled;
    }

    @SuppressLint("WrongConstant")
    public boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService("appops");
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all return false.
        int mode = appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public void onBackPressed() {

        // When overlayMode is 0, the next screen opens directly and this activity finishes.
        // Otherwise AdHelper opens it through an interstitial.
        if (AppConfig.overlayMode == 0) {
            // An explicit startScreenType of "1", "2" or "3" wins. Any other value except "0"
            // falls back to the flags in the order third, second, first, and the exit dialog shows
            // when none is set. For example, type "5" with secondScreenFlag 1 and thirdScreenFlag
            // 0 opens SecondActivity.
            if(!AppConfig.startScreenType.equals("0")) {
                Intent mainIntent;
                if (AppConfig.startScreenType.equals("1")) {
                    mainIntent = new Intent(this, FirstAcitivity.class);
                    startActivity(mainIntent);
                    finish();
                } else if (AppConfig.startScreenType.equals("2")) {
                    mainIntent = new Intent(this, SecondActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else if (AppConfig.startScreenType.equals("3")) {
                    mainIntent = new Intent(this, ThirdActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else if (AppConfig.thirdScreenFlag == 1) {
                    mainIntent = new Intent(this, ThirdActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else if (AppConfig.secondScreenFlag == 1) {
                    mainIntent = new Intent(this, SecondActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else if (AppConfig.firstScreenFlag == 1) {
                    mainIntent = new Intent(this, FirstAcitivity.class);
                    startActivity(mainIntent);
                    finish();
                }else {
                    AdHelper.showExitDialog(this);
                }
            }else {
                AdHelper.showExitDialog(this);
            }
        } else {
            // Same choice of target as the branch above, but the start is handed to
            // AdHelper.startWithInterstitial and this method calls finish on none of these paths.
            if(!AppConfig.startScreenType.equals("0")) {
                Intent mainIntent;
                if (AppConfig.startScreenType.equals("1")) {
                    mainIntent = new Intent(this, FirstAcitivity.class);
                    AdHelper.startWithInterstitial(this, mainIntent, true);
                } else if (AppConfig.startScreenType.equals("2")) {
                    mainIntent = new Intent(this, SecondActivity.class);
                    AdHelper.startWithInterstitial(this, mainIntent, true);
                } else if (AppConfig.startScreenType.equals("3")) {
                    mainIntent = new Intent(this, ThirdActivity.class);
                    AdHelper.startWithInterstitial(this, mainIntent, true);
                } else if (AppConfig.thirdScreenFlag == 1) {
                    mainIntent = new Intent(this, ThirdActivity.class);
                    AdHelper.startWithInterstitial(this, mainIntent, true);
                }else if (AppConfig.secondScreenFlag == 1) {
                    mainIntent = new Intent(this, SecondActivity.class);
                    AdHelper.startWithInterstitial(this, mainIntent, true);
                }else if (AppConfig.firstScreenFlag == 1) {
                    mainIntent = new Intent(this, FirstAcitivity.class);
                    AdHelper.startWithInterstitial(this, mainIntent, true);
                }else {
                    AdHelper.showExitDialog(this);
                }
            }else {
                AdHelper.showExitDialog(this);
            }
        }

    }

    public interface Marker {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the layout is inflated into a fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_overlaypermission);
    }
}
