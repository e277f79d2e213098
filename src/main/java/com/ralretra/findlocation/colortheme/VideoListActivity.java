/*
 * Shows the saved video list on a fullscreen screen with two native ad slots, and sends the back
 * action to the home screen. onCreate sets up the window, layout and ads. Each onResume rebuilds
 * the list from AppDatabase, while the spacing decoration and the broadcast receiver are attached
 * only on the first pass, guarded by videoReceiver being null. The receiver is registered and
 * unregistered through MyMainApplication.receiverHelper. The activity is added to
 * MyMainApplication's tracked activities on every resume and removed in onDestroy.
 */
package com.ralretra.findlocation.colortheme;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.ads.AdHelper;

import app.handlers.BackClickListener;
import app.handlers.VideoActionReceiver;
import app.promo.VideoListAdapter;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;
import app.db.AppDatabase;
import app.ui.ItemSpacingDecoration;

/**
 * Lists the videos stored in AppDatabase and reacts to video broadcasts through a receiver
 * registered once in the first onResume and released here in onDestroy.
 */
public class VideoListActivity extends AppCompatActivity {

    /**
     * Reassigned on every onResume to the same layout view, which then gets a new adapter and
     * layout manager.
     */
    public RecyclerView recyclerView;
    /**
     * Null until the first onResume; once it is set, later resumes skip adding the decoration and
     * registering the receiver again.
     */
    public BroadcastReceiver videoReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onResume through the same helper that registered it.
        MyMainApplication.receiverHelper.unregisterReceiver(videoReceiver);
        MyMainApplication.removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ImageView back = findViewById(R.id.imageView2);
        back.setOnClickListener(new BackClickListener(this));

        MyMainApplication.addActivity(this);

        // The list and adapter are rebuilt on every resume, so the list is re-read from
        // AppDatabase each time the screen comes back; the spacing and the receiver are added once.
        recyclerView = findViewById(R.id.activity_video_list);
        recyclerView.setVisibility(View.VISIBLE);
        // openFirst defaults to false when the starting intent does not carry it; the value is
        // passed unchanged to the adapter together with the list read from the database.
        VideoListAdapter videoListAdapter = new VideoListAdapter
                (
                        this, AppDatabase.getInstance().getVideoList(),
                        getIntent().getBooleanExtra("openFirst", false)
                );
        recyclerView.setAdapter(videoListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (videoReceiver == null) {
        // Converts 10 dp to pixels, rounded to the nearest whole number: at density 2.75, 27.5 +
        // 0.5 truncates to 28 px, and at density 2.0, 20.0 + 0.5 truncates to 20 px.
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration((int) ((getResources().getDisplayMetrics().density * 10.0f) + 0.5f));
        recyclerView.addItemDecoration(itemSpacingDecoration);
        videoReceiver = new VideoActionReceiver(this);
        // All actions go into one filter, so a single VideoActionReceiver handles play, share,
        // rename, edit, add, delete and record-updated broadcasts.
        IntentFilter videoFilter = new IntentFilter();
        videoFilter.addAction("com.eaglemobi.gamerecorder.playvideo");
        videoFilter.addAction("com.eaglemobi.gamerecorder.sharevideo");
        videoFilter.addAction("com.eaglemobi.gamerecorder.renamevideo");
        videoFilter.addAction("com.eaglemobi.gamerecorder.editvideo");
        videoFilter.addAction("com.eaglemobi.gamerecorder.sharevideo");
        videoFilter.addAction("com.eaglemobi.gamerecorder.addvideo");
        videoFilter.addAction("com.eaglemobi.gamerecorder.deletevideo");
        videoFilter.addAction("com.eaglemobi.gamerecorder.recordupdated");

        MyMainApplication.receiverHelper.registerReceiver(videoReceiver, videoFilter);
        }

    }

    @Override
    public void onBackPressed() {
        // Mode 0 goes straight to Home_activity and finishes this screen; any other mode hands the
        // same target to AdHelper.startWithInterstitial.
        if (AppConfig.interstitialMode == 0) {
            startActivity(new Intent(getApplicationContext(), Home_activity.class));
            finish();
        } else {
            AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), Home_activity.class), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button behaves like back; every item, handled or not, is reported as
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list);
        // Registered as the current activity only once, at creation, unlike addActivity, which
        // runs on every resume.
        MyMainApplication.setCurrentActivity(this);

        FrameLayout frmLayoutOne = findViewById(R.id.nativeFrameLayout1);
        FrameLayout frmLayoutTwo = findViewById(R.id.nativeFrameLayout2);


        // The frames and modes are two arrays in matching order: the first slot goes with
        // FULLADSMAX_BLACK_TEXT and the second with SMAllADS_BLACK_TEXT.
        FrameLayout[] frameLayouts = new FrameLayout[]{frmLayoutOne,frmLayoutTwo};
        AdDisplayMode[] adDisplayModes = new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT, AdDisplayMode.SMAllADS_BLACK_TEXT};
        AdHelper.showNativeAds(this, frameLayouts, adDisplayModes);
    }


}
