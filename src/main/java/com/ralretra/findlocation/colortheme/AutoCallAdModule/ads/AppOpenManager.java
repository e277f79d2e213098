/*
 * Keeps at most one loaded app-open ad and decides when to show it. loadAd walks the six
 * configured slot ids in order until a load succeeds. showAdIfReady serves explicit requests and
 * always ends in its callback, even when there is no ad. showOnForeground is driven by
 * onActivityStarted and starts a fresh load when nothing is ready. The static isAdShowing and
 * appOpenDialog act as shared gates, so two ads never overlap.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.ads.AppConfig;
import app.ads.callbacks.AppOpenCallback;
import app.ads.callbacks.AppOpenFallbackCallback;
import app.ads.dialog.AdDialog;
import app.ads.network.AdsReadyListener;
import app.ads.types.AdSlotType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the app-open ad for the slot ids of the config and shows it when the app comes back to the
 * foreground or when the startup asks for it; without a loaded ad the in-house AdDialog stands in
 * (see AppOpenCallback / AppOpenFallbackCallback). activity follows the started activity.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Checked before every show, so a second ad never starts over one that is already up.
     */
    public static boolean isAdShowing = false;
    /**
     * While this is non-null, foreground shows are skipped.
     */
    public static AdDialog appOpenDialog;
    public final MyMainApplication application;
    /**
     * showOnForeground presents its ad on this activity.
     */
    public Activity activity;
    /**
     * Each successful load replaces it and a failed load clears it; while it is null, shows fall
     * back to the callback's failure path.
     */
    public AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity, MyMainApplication application) {
        this.activity = activity;
        this.application = application;
        // Only the newest manager follows the activities.
        if (MyMainApplication.appOpenManager != null) {
            application.unregisterActivityLifecycleCallbacks(MyMainApplication.appOpenManager);
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Loads the ad of the slot; a failure tries the next slot, up to ADMOB6. */
    public void loadAd(final AdSlotType slot) {
        // Indexed by ordinal: ADMOB1 takes primaryAppOpen, the next slot takes secondaryAppOpen,
        // and so on; a slot with ordinal 6 or more would throw ArrayIndexOutOfBoundsException.
        String[] ids = {AppConfig.primaryAppOpen, AppConfig.secondaryAppOpen, AppConfig.tirAppOpen,
                AppConfig.forthAppOpen, AppConfig.fithAppOpen, AppConfig.sixthAppOpen};
        AppOpenAd.load(application, ids[slot.ordinal()], new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Cleared so nothing is shown while the next slot loads.
                appOpenAd = null;
                if (slot != AdSlotType.ADMOB6) {
                    // ADMOB2 failing loads ADMOB3, and so on; when ADMOB6 fails the chain ends,
                    // and appOpenAd stays null until loadAd is called again.
                    loadAd(AdSlotType.values()[slot.ordinal() + 1]);
                }
            }
        });
    }

    /** Shows the ad now and calls listener.onReady() once it is over, or at once without one. */
    public void showAdIfReady(Activity host, AdsReadyListener listener) {
        // One callback serves both outcomes, so a real ad's end and the fallback reach the
        // listener the same way.
        AppOpenFallbackCallback callback = new AppOpenFallbackCallback(this, listener, host);
        if (appOpenAd == null || isAdShowing) {
            // Nothing to show: the in-house dialog stands in, or the caller continues.
            callback.onAdFailedToShowFullScreenContent(null);
            return;
        }
        // The callback is set before show, so both dismissal and show failure are reported to it.
        appOpenAd.setFullScreenContentCallback(callback);
        appOpenAd.show(host);
    }

    public void showAd(Activity host, AdsReadyListener listener) {
        showAdIfReady(host, listener);
    }

    /** The app came back to the foreground: show the ad unless app-open ads are off or an ad is up. */
    public void showOnForeground() {
        if (AppConfig.appOpenEnabled != 1 || isAdShowing || AppConfig.adOpenState != 0 || appOpenDialog != null) {
            return;
        }
        AppOpenCallback callback = new AppOpenCallback(this, activity);
        // With no ad, the fallback runs first, then a new chain starts from ADMOB1, so a later
        // foreground can show a real ad.
        if (appOpenAd == null) {
            callback.onAdFailedToShowFullScreenContent(null);
            loadAd(AdSlotType.ADMOB1);
            return;
        }
        appOpenAd.setFullScreenContentCallback(callback);
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity started) {
        // Runs for every started activity, not only when the app returns to the foreground.
        MyMainApplication.setCurrentActivity(started);
        // MyMainApplication counts the started activities before this runs: 1 means the app has
        // just come to the foreground.
        if (application.startedActivityCount == 1) {
            showOnForeground();
        }
    }

    /**
     * The remaining lifecycle methods are unused; the interface requires them.
     */
    @Override
    public void onActivityCreated(Activity created, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
    }
}
