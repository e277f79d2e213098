/*
 * Greets the user by the nickname stored under "name" in "name_pref" and leads to the next
 * onboarding step. onCreate goes full screen, registers this activity as current, fills two native
 * ad frames and puts the name into a selected TextView. The continue button picks ThirdActivity or
 * OverlayPermissionActivity from AppConfig and opens it through an interstitial. Back returns to
 * FirstAcitivity, with an interstitial only when backPressAd is not 0.
 */
package com.ralretra.findlocation.colortheme.ExtraAct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import androidx.appcompat.app.AppCompatActivity;

public class SecondActivity extends AppCompatActivity {

    public LinearLayout mConbtn;
    public TextView mWlcmTxt;

    @Override
    public void onBackPressed() {
        // When backPressAd is 0, navigation is plain: FirstAcitivity starts and this screen
        // finishes with no ad.
        if (AppConfig.backPressAd == 0) {
            SecondActivity.this.startActivity(new Intent(SecondActivity.this.getApplicationContext(), FirstAcitivity.class));
            SecondActivity.this.finish();
            return;
        }
        AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), FirstAcitivity.class), true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_start);
        MyMainApplication.setCurrentActivity(this);
        AdHelper.showNativeAds(this, new FrameLayout[]{findViewById(R.id.nativeFrameLayout1), findViewById(R.id.nativeFrameLayout2)}, new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT, AdDisplayMode.SMAllADS_BLACK_TEXT});
        // Falls back to an empty string when no name was stored, which leaves the welcome text
        // blank.
        String name = getSharedPreferences("name_pref", Context.MODE_APPEND).getString("name", "");
        mConbtn = findViewById(R.id.conbtn);

        mWlcmTxt = findViewById(R.id.wlcm_txt);
        mWlcmTxt.setText(name);
        // The TextView must be selected for a marquee ellipsize to scroll.
        mWlcmTxt.setSelected(true);
        mConbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // screenFlow "2" goes to OverlayPermissionActivity and "3" goes to ThirdActivity.
                // Other values reach OverlayPermissionActivity only when neither showSecondScreen
                // nor showThirdScreen is 1; otherwise they go to ThirdActivity.
                Intent intent = AppConfig.screenFlow.equals("2") ? new Intent(SecondActivity.this, OverlayPermissionActivity.class) : AppConfig.screenFlow.equals("3") ? new Intent(SecondActivity.this, ThirdActivity.class) : AppConfig.showSecondScreen != 1 && AppConfig.showThirdScreen != 1 ? new Intent(SecondActivity.this, OverlayPermissionActivity.class) : new Intent(SecondActivity.this, ThirdActivity.class);
                AdHelper.startWithInterstitial(SecondActivity.this, intent, true);
            }
        });
    }
}
