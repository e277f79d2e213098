/*
 * Offers two buttons that both lead to OverlayPermissionActivity through an interstitial, as the
 * last optional onboarding step. onCreate goes full screen, registers this activity as current and
 * fills two native ad frames before wiring the buttons. Back returns to SecondActivity: directly
 * and with finish when backPressAd is 0, otherwise through an interstitial.
 */
package com.ralretra.findlocation.colortheme.ExtraAct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import androidx.appcompat.app.AppCompatActivity;

public class ThirdActivity extends AppCompatActivity {

    public ImageView mFreeBtn;
    public ImageView mPreBtn;

    @Override
    public void onBackPressed() {
        // Only a value of 0 skips the ad; any other value shows an interstitial before
        // SecondActivity opens.
        if (AppConfig.backPressAd == 0) {
            ThirdActivity.this.startActivity(new Intent(ThirdActivity.this.getApplicationContext(), SecondActivity.class));
            ThirdActivity.this.finish();
            return;
        }
        AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), SecondActivity.class), true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        MyMainApplication.setCurrentActivity(this);
        AdHelper.showNativeAds(this, new FrameLayout[]{findViewById(R.id.nativeFrameLayout1), findViewById(R.id.nativeFrameLayout2)}, new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT, AdDisplayMode.SMAllADS_BLACK_TEXT});
        mFreeBtn = findViewById(R.id.btn_free);
        mPreBtn = findViewById(R.id.btn_pre);
        this.mFreeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The intent is built from the application context, and its target is the same for
                // both buttons.
                Intent intent = new Intent(ThirdActivity.this.getApplicationContext(), OverlayPermissionActivity.class);
                AdHelper.startWithInterstitial(ThirdActivity.this, intent, true);
            }
        });
        this.mPreBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same target and ad path as the free button; the two differ only in which image
                // is tapped.
                Intent intent = new Intent(ThirdActivity.this.getApplicationContext(), OverlayPermissionActivity.class);
                AdHelper.startWithInterstitial(ThirdActivity.this, intent, true);
            }
        });
    }
}
