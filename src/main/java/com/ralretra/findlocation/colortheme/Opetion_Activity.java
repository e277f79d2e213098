/*
 * Hub screen: onCreate reports itself to MyMainApplication as the current activity and wires three
 * buttons through open, each starting one activity. Back shows AdHelper's exit dialog instead of
 * finishing.
 */
package com.ralretra.findlocation.colortheme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

/**
 * The hub: opens the game recorder, the video-call recorder and the recordings list. Back asks
 * to exit.
 */
public class Opetion_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_opetion);
        MyMainApplication.setCurrentActivity(this);
        open(R.id.hub_btn_game, Home_activity.class);
        open(R.id.hub_btn_call, AppList_Activity.class);
        open(R.id.hub_btn_recordings, Recording_List.class);
    }

    /**
     * target is final so the anonymous listener can capture it; each click starts a new instance
     * with no extra intent flags.
     */
    public void open(int buttonId, final Class<?> target) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Opetion_Activity.this, target));
            }
        });
    }

    @Override
    public void onBackPressed() {
        AdHelper.showExitDialog(this);
    }
}
