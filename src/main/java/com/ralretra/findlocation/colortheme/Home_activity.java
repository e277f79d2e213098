package com.ralretra.findlocation.colortheme;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.HomeBroadcastReceiver;
import app.handlers.HomeCancelListener;
import app.handlers.HomeExitDialogListener;
import app.handlers.NormalModeClickListener;
import app.handlers.CommentaryModeClickListener;
import app.handlers.BackgroundMusicModeClickListener;
import app.handlers.PopupDismissClickListener;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;
import app.db.AppDatabase;
import app.model.AppEntry;
import app.model.ListMode;
import app.model.OptionItem;
import app.promo.AppListAdapter;
import app.promo.SelectedAppAdapter;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.notification.ChangeModeService;
import com.ralretra.findlocation.colortheme.notification.RecordService;

import app.ads.AdHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen: a grid of installed apps matched to stored option items, a fixed two-entry dock, a
 * recorded-video count, and the overlay and permission flow.
 */
public class Home_activity extends AppCompatActivity {
    public BroadcastReceiver appEventReceiver;

    public DisplayMetrics displayMetrics;
    public int videoCount = 0;

    public TextView videoCountText;
    public RecyclerView appListView;
    public RecyclerView frontListView;

    public AppListAdapter appAdapter;
    public SelectedAppAdapter dockAdapter;

    public Map<String, AppEntry> otherAppMap;
    public Map<String, AppEntry> selectedAppMap;

    public ListMode pendingMode;

    /**
     * 201 returns from the overlay settings screen and 202 from the guide. If the overlay is still
     * not allowed, the guide opens, and on its return the settings screen opens again. The cycle
     * only ends once overlay drawing is allowed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                ArrayList<String> missingPermissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add("android.permission.RECORD_AUDIO");
                }

                if (missingPermissions.size() > 0) {
                    // Only the missing permissions are requested; the answer arrives in
                    // onRequestPermissionsResult under 102.
                    ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 102);
                    return;
                }

                // Same flag and broadcast as the granted path in onRequestPermissionsResult; keep
                // both in step.
                MyMainApplication.adsLoaded = true;
                MyMainApplication.receiverHelper.sendBroadcast(new Intent("com.eaglemobi.gamerecorder.getoverlaypromition"));
                return;
            }

            this.startActivityForResult(new Intent(this, GuideDrawOverActivity.class), 202);
            return;
        }

        if (requestCode == 202) {
            this.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.getPackageName())), 201);
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_activity);

        MyMainApplication.setCurrentActivity(this);
        FrameLayout nativePlaceHolder1 = (FrameLayout) findViewById(R.id.nativeFrameLayout1);
        FrameLayout nativePlaceHolder2 = (FrameLayout) findViewById(R.id.nativeFrameLayout2);
        FrameLayout[] nativePlaceHolders = new FrameLayout[]{
                nativePlaceHolder1,
                nativePlaceHolder2
        };
        AdDisplayMode[] displayModes = new AdDisplayMode[]{
                AdDisplayMode.FULLADSMAX_BLACK_TEXT,
                AdDisplayMode.SMAllADS_BLACK_TEXT
        };
        AdHelper.showNativeAds(this,nativePlaceHolders,displayModes);
        MyMainApplication.addActivity(this);

        // The service is started on the application context only when none is held in
        // MyMainApplication.
        if (MyMainApplication.recordService == null) {
            MyMainApplication.appContext.startService(
                    new Intent(MyMainApplication.appContext, RecordService.class)
            );
        }

        findViewById(R.id.Iv_back_save).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                 onBackPressed();
            }
        });

        findViewById(R.id.am_img_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OptionActivity.class);
                AdHelper.startWithInterstitial(Home_activity.this, intent, true);
            }
        });

        findViewById(R.id.linearLayout4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                AdHelper.startWithInterstitial(Home_activity.this, intent, true);
            }
        });

        videoCountText = (TextView) findViewById(R.id.am_img_txt_videos);
        // Counted once at creation; later changes have to update videoCount and call
        // refreshVideoCount.
        videoCount = AppDatabase.getInstance().getVideos().size();
        refreshVideoCount();

        appListView = (RecyclerView) findViewById(R.id.am_app_list);
        appListView.setLayoutManager(new GridLayoutManager(this, 3));
        frontListView = (RecyclerView) findViewById(R.id.front_list);
        frontListView.setLayoutManager(new GridLayoutManager(this, 2));

        appAdapter = new AppListAdapter(1);
        dockAdapter = new SelectedAppAdapter(1);

        List<AppEntry> apps = AdHelper.getInstalledApps();
        List<OptionItem> items = AppDatabase.getInstance().getOptionItems();

        ArrayList<AppEntry> recommendedApp = new ArrayList<>();

        int appCount = apps.size();

        // Keyed by packageName, the key the Apps table and the select broadcasts use.
        HashMap<String, AppEntry> appMap = new HashMap<>();
        for (int index = 0; index < appCount; index++) {
            AppEntry app = apps.get(index);
            appMap.put(app.packageName, app);
        }

        int itemCount = items.size();
        selectedAppMap = new HashMap<>();
        // Walks option items in stored order, so the recommended grid follows that order, not
        // install order. A matched entry is removed, so a repeated label matches only once and
        // otherAppMap ends up with only the unmatched apps.
        for (int index = 0; index < itemCount; index++) {
            OptionItem option = items.get(index);
            AppEntry entry = appMap.get(option.label);
            if (entry != null) {
                recommendedApp.add(entry);
                selectedAppMap.put(entry.packageName, entry);
                appMap.remove(entry.packageName);
            }
        }

        otherAppMap = appMap;

        appAdapter.apps = recommendedApp;
        // The dock always holds exactly two entries, desktop then select, whatever apps are
        // installed.
        dockAdapter.apps = new ArrayList<>();
        AppEntry desktopEntry = new AppEntry();
        desktopEntry.mode = ListMode.DESKTOP;

        dockAdapter.apps.add(desktopEntry);
        AppEntry selectAppEntry = new AppEntry();
        selectAppEntry.mode = ListMode.SELECT;
        dockAdapter.apps.add(selectAppEntry);

        appListView.setAdapter(appAdapter);
        frontListView.setAdapter(dockAdapter);

// Register event listener
        appEventReceiver = new HomeBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.eaglemobi.gamerecorder.selectapp");
        intentFilter.addAction("com.eaglemobi.gamerecorder.addvideo");
        intentFilter.addAction("com.eaglemobi.gamerecorder.deletevideo");
        intentFilter.addAction("com.eaglemobi.gamerecorder.renamevideo");

        MyMainApplication.receiverHelper.registerReceiver(appEventReceiver, intentFilter);

// Get device property
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics gives the full display size, including system bar areas; chooseMode sizes
        // its popup from these.
        getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        displayMetrics = outMetrics;

        // screenWidth receives the width in pixels and screenDensity the density, e.g. 1080 and 440
        // on a 1080-pixel-wide, 440 dpi screen.
        MyMainApplication.screenWidth = outMetrics.widthPixels;
        MyMainApplication.screenDensity = outMetrics.densityDpi;

        // The permission flow starts here: the overlay settings screen (201) while drawing over
        // other apps is not allowed, else at once the storage and audio check that 201 runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 201);
        } else {
            onActivityResult(201, RESULT_OK, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister event listener
        MyMainApplication.receiverHelper.unregisterReceiver(appEventReceiver);
        MyMainApplication.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            // An empty grantResults array leaves hasPermission true, so an interrupted request is
            // treated as granted.
            boolean hasPermission = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                MyMainApplication.adsLoaded = true;
                MyMainApplication.receiverHelper.sendBroadcast(new Intent("com.eaglemobi.gamerecorder.getoverlaypromition"));
                return;
            }
            // The dialog cannot be dismissed by touching outside; its only button and its cancel
            // path both go to this activity's listeners.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(R.string.tips_no_permision)
                    .setCancelable(false)
                    .setOnCancelListener(new HomeCancelListener(this))
                    .setNegativeButton(R.string.tips_confirm, new HomeExitDialogListener(this))
                    .create().show();
        }

    }

    public void startModeService(int mode) {
        Intent intent = new Intent(this, ChangeModeService.class);
        // ChangeModeService reads the mode from the "mode" extra.
        intent.putExtra("mode", mode);
        this.startService(intent);
    }



    public void refreshVideoCount() {
        // For example, a count of 3 shows "3 Recorded Video".
        videoCountText.setText(videoCount + " Recorded Video");
    }

    public void onBackPressed() {
        if (AppConfig.transitionMode == 0) {
            startActivity(new Intent(getApplicationContext(), Opetion_Activity.class));
            finish();
        } else {
            AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), Opetion_Activity.class), true);
        }
    }

    public void chooseMode(ListMode targetMode) {
        // A stored value of 0, or no value at all, shows the mode chooser and keeps the target in
        // pendingMode for the popup buttons. Any other value launches at once.
        if (MyMainApplication.prefs.getInt("record_mode", 0) == 0) {
            pendingMode = targetMode;

            View popupView = LayoutInflater.from(this).inflate(R.layout.pop_select_mode, null);

            // Full-display size and focusable, so the popup covers the screen and takes touches
            // until dismissed.
            final PopupWindow dropdownWindow = new PopupWindow(
                    popupView, displayMetrics.widthPixels,
                    displayMetrics.heightPixels, true);

            dropdownWindow.setTouchable(true);
            dropdownWindow.showAtLocation((View) findViewById(R.id.am_img_txt_videos), Gravity.NO_GRAVITY, 0, 0);

            View closeBtn = popupView.findViewById(R.id.psm_btn_close);
            closeBtn.setOnClickListener(new PopupDismissClickListener(this, dropdownWindow));

            View normalBtn = popupView.findViewById(R.id.psm_btn_normal);
            normalBtn.setOnClickListener(new NormalModeClickListener(this, dropdownWindow));

            View speakBtn = popupView.findViewById(R.id.psm_btn_speak);
            speakBtn.setOnClickListener(new CommentaryModeClickListener(this, dropdownWindow));

            View bgmBtn = popupView.findViewById(R.id.psm_btn_bgm);
            bgmBtn.setOnClickListener(new BackgroundMusicModeClickListener(this, dropdownWindow));
            return;
        }

        launchTarget(targetMode);
    }

    public void launchTarget(ListMode targetMode) {
        if (targetMode == ListMode.DESKTOP) {
            // The desktop target clears the stored package before opening the home screen.
            MyMainApplication.sessionTracker.packageName = null;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
        } else {
            // The target package must already be set in sessionTracker before this branch runs.
            String targetPackage = MyMainApplication.sessionTracker.packageName;
            Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
            launcherIntent.addCategory("android.intent.category.LAUNCHER");
            launcherIntent.setPackage(targetPackage);
            List<ResolveInfo> launcherActivities = MyMainApplication.appContext.getPackageManager().queryIntentActivities(launcherIntent, 0);
            // No launcher activity found means the launch failed
            ResolveInfo info = launcherActivities.isEmpty() ? null : launcherActivities.iterator().next();
            if (info != null) {
                ComponentName cn = new ComponentName(targetPackage, info.activityInfo.name);
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setComponent(cn);
                startActivity(intent);
            } else {
                Toast.makeText(MyMainApplication.appContext, "Launch Faild!", Toast.LENGTH_SHORT).show();
            }
            // Finishes whether or not the launch succeeded.
            finish();
        }
        // Sent after both branches, including a failed launch.
        MyMainApplication.receiverHelper.sendBroadcast(new Intent("com.eaglemobi.gamerecorder.showrecordbutton"));
    }
}
