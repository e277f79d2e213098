/*
 * Makes the startup decision from the server's ads response. It builds a Dialog, so it belongs on
 * the UI thread. The checks run in order: a false status opens the no-internet screen, an empty
 * platform sequence opens the stop screen, a detected VPN shows a blocking dialog, a non-zero
 * stopApp opens the stop screen, and disabled ads go straight to AdHelper.startNextScreen.
 * Otherwise ads are set up and AdHelper.fetchAdConfig continues the startup chain.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NoIntrnetActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.StopActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.ads.AppOpenManager;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.AdsResponse;
import com.ralretra.findlocation.colortheme.R;
import com.pixplicity.easyprefs.library.Prefs;

import app.ads.callbacks.TestDeviceConfigurator;
import app.ads.network.AdsReadyListener;
import app.ads.types.AdSlotType;

import com.google.android.gms.ads.MobileAds;

public class AdStartupTask implements Runnable {
    public final Activity activity;
    public final AdsResponse adsResponse;
    public final boolean fromSplash;

    @Override
    public void run() {
        AdSlotType adSlotType = AdSlotType.ADMOB1;
        // introPreferences is assigned first, before any path below can reach startNextScreen.
        AdHelper.introPreferences = this.activity.getSharedPreferences("IntroPreference", Context.MODE_PRIVATE);
        // The dialog is built on every run, even when it is never shown, because the VPN branch
        // and its button reach it through the static field.
        AdHelper.exitDialog = new Dialog(this.activity);
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.ads_disconnect_otherapp, null);
        AdHelper.exitDialog.setContentView(inflate);
        AdHelper.exitDialog.setCancelable(false);
        AdHelper.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AdHelper.exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The no-internet and stop branches finish this activity after starting the next screen;
        // the other branches leave it open.
        if (!this.adsResponse.isSTATUS()) {
            this.activity.startActivity(new Intent(this.activity, NoIntrnetActivity.class));
            this.activity.finish();
        } else if (adsResponse.getAPPSETTINGS().getAppAdPlatformSequence().isEmpty()) {
            this.activity.startActivity(new Intent(this.activity, StopActivity.class));
            this.activity.finish();
        } else if (AdHelper.isVpnActive()) {
            AdHelper.exitDialog.show();
            ((TextView) AdHelper.exitDialog.findViewById(R.id.btnFinish)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdHelper.exitDialog.dismiss();
                    AdStartupTask.this.activity.finishAffinity();
                }
            });
        } else if (AppConfig.stopApp != 0) {
            this.activity.startActivity(new Intent(this.activity, StopActivity.class));
            this.activity.finish();
        } else if (AppConfig.adsDisabled != 0) {
            AdHelper.startNextScreen(this.activity);
        } else {
            if (AppConfig.adsDisabled == 0) {
                // All three ad kinds are requested from ADMOB1 right after initialize is called,
                // without waiting for initialization to finish.
                MobileAds.initialize(this.activity, new TestDeviceConfigurator());
                AdHelper.loadInterstitial(this.activity, adSlotType);
                AdHelper.loadNativeAd(this.activity, adSlotType);
                AdHelper.loadRewardedAd(this.activity, adSlotType);
                MyMainApplication.appOpenManager = new AppOpenManager(this.activity, MyMainApplication.instance);
            }
            if (AppConfig.vpnEnabled == 1) {
                new Prefs.Builder().setContext(this.activity).setMode(Context.MODE_PRIVATE).setPrefsName(this.activity.getPackageName()).setUseDefaultSharedPreference(true).build();

                // The Prefs library has to be built before getPreferences is called; "pw1" is then
                // reset to an empty string before startVpnAccess runs.
                Prefs.getPreferences().edit().putString("pw1", "").apply();
                MyMainApplication.startVpnAccess(AppConfig.baseUrl, AppConfig.carrierId);
            }
            if (AppConfig.appOpenEnabled == 1 && AppConfig.adsDisabled == 0 && AppConfig.stopApp == 0) {
                // appOpenManager was created earlier in this same branch, so it is not null here.
                MyMainApplication.appOpenManager.loadAd(adSlotType);
            }
            if (AppConfig.appOpenEnabled == 1 && AppConfig.splashAppOpenEnabled == 1) {
                AppOpenManager appOpenManager = MyMainApplication.appOpenManager;
                appOpenManager.activity = this.activity;
                // With skipSplashAppOpenWait 1 the startup chain continues at once, without
                // waiting for the app-open ad.
                if (AppConfig.skipSplashAppOpenWait == 1) {
                    AdHelper.fetchAdConfig(appOpenManager.activity);
                } else {
                    // The 5000 ms timer with empty ticks is only a delay. After it, fetchAdConfig
                    // runs only if showAdIfReady calls onReady.
                    new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            AppOpenManager appOpenManager = MyMainApplication.appOpenManager;

                            appOpenManager.showAdIfReady(activity, new AdsReadyListener() {
                                @Override
                                public void onReady() {
                                    AdHelper.fetchAdConfig(AdStartupTask.this.activity);
                                }
                            });
                        }
                    }.start();

                }
            } else {
                AdHelper.fetchAdConfig(this.activity);
            }
        }
    }

    public AdStartupTask(Activity activity, AdsResponse adsResponse, boolean fromSplash) {
        this.activity = activity;
        this.adsResponse = adsResponse;
        this.fromSplash = fromSplash;
    }
}
