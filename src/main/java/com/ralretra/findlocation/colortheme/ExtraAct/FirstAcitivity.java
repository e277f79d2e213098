/*
 * Collects a nickname on the first onboarding screen, saves it under "name" in the "name_pref"
 * preferences, and then moves on to a next screen chosen from AppConfig's screenFlow and
 * show-screen flags. onCreate goes full screen, registers this activity with MyMainApplication,
 * fills two native ad frames and wires the start button. A non-empty nickname is committed before
 * the next screen opens through AdHelper.startWithInterstitial, so SecondActivity can read it
 * back. An empty nickname opens a dialog whose OK button is handled by NameDialogClickListener
 * instead. Back opens AdHelper's exit dialog rather than leaving.
 */
package com.ralretra.findlocation.colortheme.ExtraAct;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;
import app.handlers.NameDialogClickListener;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import androidx.appcompat.app.AppCompatActivity;

public class FirstAcitivity extends AppCompatActivity {

    public EditText mEditText;
    public LinearLayout mStartbtn;

    @Override
    public void onBackPressed() {
        // Back never returns to an earlier screen from here; leaving goes through AdHelper's exit
        // dialog.
        AdHelper.showExitDialog(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_start_acitivity);
        MyMainApplication.setCurrentActivity(this);
        // The frame and mode arrays pair by index: the first frame gets the full-size black-text
        // layout and the second gets the small one.
        AdHelper.showNativeAds(this, new FrameLayout[]{findViewById(R.id.nativeFrameLayout1), findViewById(R.id.nativeFrameLayout2)}, new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT, AdDisplayMode.SMAllADS_BLACK_TEXT});
        // One editor is created here and reused by every click, so each accepted click overwrites
        // the same "name" key.
        SharedPreferences.Editor edit = getSharedPreferences("name_pref", Context.MODE_PRIVATE).edit();
        mStartbtn = findViewById(R.id.startbtn);
        mEditText = findViewById(R.id.nickName);
        this.mStartbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Length is checked without trimming, so text made only of spaces is accepted as a
                // name.
                if (mEditText.getText().toString().length() > 0) {
                    edit.putString("name", mEditText.getText().toString());
                    // commit writes synchronously, so the name is stored before the next screen
                    // starts and reads it.
                    edit.commit();
                    // screenFlow is checked before the flags: "1" goes to
                    // OverlayPermissionActivity, while "2" and "3" go to SecondActivity. Any other
                    // value uses OverlayPermissionActivity only when neither showSecondScreen nor
                    // showThirdScreen is 1. For example, screenFlow "0" with showSecondScreen 1
                    // leads to SecondActivity.
                    Intent intent = AppConfig.screenFlow.equals("1") ? new Intent(FirstAcitivity.this, OverlayPermissionActivity.class) : AppConfig.screenFlow.equals("2") ? new Intent(FirstAcitivity.this, SecondActivity.class) : AppConfig.screenFlow.equals("3") ? new Intent(FirstAcitivity.this, SecondActivity.class) : AppConfig.showSecondScreen != 1 && AppConfig.showThirdScreen != 1 ? new Intent(FirstAcitivity.this, OverlayPermissionActivity.class) : new Intent(FirstAcitivity.this, SecondActivity.class);
                    AdHelper.startWithInterstitial(FirstAcitivity.this, intent, true);
                    return;
                }
                // No nickname entered: ask for one
                FirstAcitivity activity = FirstAcitivity.this;
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_names, null));
                // Back and outside touches do not close the dialog.
                dialog.setCancelable(false);
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.findViewById(R.id.btnOkay).setOnClickListener(new NameDialogClickListener(activity, dialog));
                dialog.show();
            }
        });
    }
}
