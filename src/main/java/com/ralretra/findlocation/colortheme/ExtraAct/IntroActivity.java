/*
 * Shows a three-page intro on one screen by swapping the icon, description and dot indicator in
 * place, then routes onward from the last page. The pos counter is the only state: each tap of the
 * next button updates the views for the page it selects and then increments pos. After the third
 * page has been shown, every further tap starts the next screen picked from AppConfig's screenFlow
 * and show-screen flags, without an interstitial. Back closes every activity in the task and ends
 * the process.
 */
package com.ralretra.findlocation.colortheme.ExtraAct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import androidx.appcompat.app.AppCompatActivity;

public class IntroActivity extends AppCompatActivity {

    public TextView descText;

    public ImageView dotIv;
    /**
     * Counts taps on the next button. It starts at 0 for page one and is never reset or capped.
     */
    public int pos = 0;

    public TextView tvNext;

    public ImageView topIv;

    @Override
    public void onBackPressed() {
        // finishAffinity clears this task's activity stack, and System.exit then stops the whole
        // process.
        finishAffinity();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro);
        MyMainApplication.setCurrentActivity(this);
        AdHelper.showNativeAds(this, new FrameLayout[]{findViewById(R.id.nativeFrameLayout1)}, new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT});
        tvNext = findViewById(R.id.btnNext);
        topIv = findViewById(R.id.topIcon);
        descText = findViewById(R.id.desc);
        dotIv = findViewById(R.id.dots);
        this.tvNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // pos 0 shows page 2, pos 1 shows page 3, and pos 2 or more routes onward, so Start
                // still routes when the user comes back to the intro.
                if (pos == 0) {
                    topIv.setImageResource(R.drawable.intro2_icon);
                    descText.setText(getString(R.string.desc2));
                    dotIv.setImageResource(R.drawable.ic_intro_dot_2);
                    tvNext.setText("Continue");
                } else if (pos != 1) {
                    if (pos >= 2) {
                        // screenFlow "0" goes to OverlayPermissionActivity, and "1" through "3" go
                        // to FirstAcitivity. Any other value goes to OverlayPermissionActivity
                        // only when none of showFirstScreen, showSecondScreen and showThirdScreen
                        // is 1. This activity is not finished, so it stays on the back stack.
                        startActivity(AppConfig.screenFlow.equals("0") ? new Intent(IntroActivity.this, OverlayPermissionActivity.class) : AppConfig.screenFlow.equals("1") ? new Intent(IntroActivity.this, FirstAcitivity.class) : AppConfig.screenFlow.equals("2") ? new Intent(IntroActivity.this, FirstAcitivity.class) : AppConfig.screenFlow.equals("3") ? new Intent(IntroActivity.this, FirstAcitivity.class) : AppConfig.showFirstScreen != 1 && AppConfig.showSecondScreen != 1 && AppConfig.showThirdScreen != 1 ? new Intent(IntroActivity.this, OverlayPermissionActivity.class) : new Intent(IntroActivity.this, FirstAcitivity.class));
                    }
                } else {
                    topIv.setImageResource(R.drawable.intro3_icon);
                    descText.setText(getString(R.string.desc3));
                    dotIv.setImageResource(R.drawable.ic_intro_dot_3);
                    tvNext.setText("Start");
                }
                // Runs after every branch: the third tap leaves pos at 3, and it keeps growing on
                // later taps.
                pos++;
            }
        });
    }
}
