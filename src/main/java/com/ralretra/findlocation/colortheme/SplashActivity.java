/*
 * Shows the splash layout full screen and, whenever AdHelper reports an active VPN at create or
 * resume, displays a non-cancelable dialog whose finish button closes every activity in the task
 * with finishAffinity. It also sets prefsName, a field taken from NativeBaseActivity, to the
 * package string.
 */
package com.ralretra.findlocation.colortheme;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NativeBaseActivity;

import app.ads.AdHelper;

public class SplashActivity extends NativeBaseActivity {
    /**
     * Built in each onCreate for this instance.
     */
    public Dialog disconnectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        // The dialog is built before the VPN check so that onResume can show this same instance
        // later.
        disconnectDialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.ads_disconnect_otherapp, null);
        disconnectDialog.setContentView(view);
        // Non-cancelable, so back or outside taps cannot dismiss it; btnFinish is the only way
        // out.
        disconnectDialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show, stretched to
        // full width.
        disconnectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        disconnectDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (AdHelper.isVpnActive()) {
            disconnectDialog.show();
            TextView finishButton = disconnectDialog.findViewById(R.id.btnFinish);
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disconnectDialog.dismiss();
                    finishAffinity();
                }
            });

        }

        // prefsName is assigned after the layout and dialog setup; how it is used lies in
        // NativeBaseActivity.
        prefsName = "com.ralretra.findlocation.colortheme";


    }

    @Override
    public void onResume() {
        super.onResume();
        // The check is repeated on resume, so a VPN turned on while the app was in the background
        // is caught too.
        if (AdHelper.isVpnActive()) {
            disconnectDialog.show();
            TextView finishButton = disconnectDialog.findViewById(R.id.btnFinish);
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disconnectDialog.dismiss();
                    finishAffinity();
                }
            });
        }
    }
}
