/*
 * Sends the ad configuration request once per activity instance. onStart opens the
 * SharedPreferences named by prefsName, copies the package's version code and name into statics,
 * then calls AdsLoader.requestAdsConfig. configRequested stops later onStart calls, such as a
 * return from another screen, from asking again.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.network.AdsLoader;

/**
 * Base of the launcher: once started it fills the request statics and asks the server for the ad
 * configuration; AdStartupTask then decides where the app goes. prefsName is set by the subclass
 * after super.onCreate, so it is read in onStart.
 */
public class NativeBaseActivity extends AppCompatActivity {
    public static SharedPreferences preferences;
    // Sent with the config request: the app's version code and version name.
    public static int versionCode;
    public static String versionName;
    public String prefsName;
    public boolean configRequested;

    @Override
    protected void onStart() {
        super.onStart();
        if (configRequested) return;
        configRequested = true;
        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version statics keep their old values (0
            // and null at first), and the request is still sent.
            e.printStackTrace();
        }
        AdsLoader.requestAdsConfig(this, null, true, 0);
    }
}
