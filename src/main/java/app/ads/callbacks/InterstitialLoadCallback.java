/*
 * Load callback for one interstitial slot in a chain of six, ADMOB1 to ADMOB6. Both outcomes add
 * one to the persistent counterIntersKey counter in the MyRating preferences. A failure clears
 * AdHelper.interstitialAd and asks AdHelper to load the next slot, stopping after ADMOB6. A
 * success stores the ad and picks AppConfig.currentInterstitialId from the counter before
 * incrementing it.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AppConfig;
import app.ads.AdHelper;
import app.ads.types.AdSlotType;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdSlotType adType;


    public InterstitialLoadCallback(Activity activity, AdSlotType adType) {
        this.activity = activity;
        this.adType = adType;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        SharedPreferences adPrefs;
        SharedPreferences.Editor editor;

        adPrefs = activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE);
        editor = adPrefs.edit();

        // A missing counter reads as 0, and each failed or successful load this callback receives
        // adds one to it.
        long couInterKey = adPrefs.getLong("counterIntersKey", 0);
        couInterKey += 1;
        editor.putLong("counterIntersKey", couInterKey);
        editor.apply();

        AdHelper.interstitialAd = null;

        // Try the next ad slot in the chain
        if (adType == AdSlotType.ADMOB1) {
            // Each branch records the failing slot's own id and then requests the following slot;
            // for example, ADMOB3 failing sets interstitialId3 and loads ADMOB4.
            AppConfig.currentInterstitialId = AppConfig.interstitialId1;
            AdHelper.loadInterstitial(activity, AdSlotType.ADMOB2);
        } else if (adType == AdSlotType.ADMOB2) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId2;
            AdHelper.loadInterstitial(activity, AdSlotType.ADMOB3);
        } else if (adType == AdSlotType.ADMOB3) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId3;
            AdHelper.loadInterstitial(activity, AdSlotType.ADMOB4);
        } else if (adType == AdSlotType.ADMOB4) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId4;
            AdHelper.loadInterstitial(activity, AdSlotType.ADMOB5);
        } else if (adType == AdSlotType.ADMOB5) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId5;
            AdHelper.loadInterstitial(activity, AdSlotType.ADMOB6);
        } else if (adType == AdSlotType.ADMOB6) {
            // ADMOB6 is the last slot, so only its id is set and no further load is requested; any
            // other slot value changes nothing.
            AppConfig.currentInterstitialId = AppConfig.interstitialId6;
        }


    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is stored first. The chain below then maps the counter modulo 6 to an id:
        // remainders 1 to 5 pick interstitialId1 to interstitialId5, and remainder 0 picks
        // interstitialId6. A missing counter defaults to 1 there, which selects interstitialId1. A
        // stored 8 gives 8 % 6 = 2, so interstitialId2 is chosen and the counter then becomes 9.
        AdHelper.interstitialAd = ad;

        // Rotate the ad unit id by the stored load counter
        if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterIntersKey", 1) % 6 == 1) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId1;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterIntersKey", 1) % 6 == 2) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId2;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterIntersKey", 1) % 6 == 3) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId3;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterIntersKey", 1) % 6 == 4) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId4;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterIntersKey", 1) % 6 == 5) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId5;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterIntersKey", 1) % 6 == 0) {
            AppConfig.currentInterstitialId = AppConfig.interstitialId6;
        }

        SharedPreferences adPrefs;
        SharedPreferences.Editor editor;

        adPrefs = activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE);
        editor = adPrefs.edit();

        // The increment reads with default 0 while the rotation reads with default 1, so on a
        // first load the rotation uses 1 and the counter is then written as 1.
        long couInterKey = adPrefs.getLong("counterIntersKey", 0);
        couInterKey += 1;
        editor.putLong("counterIntersKey", couInterKey);
        editor.apply();
    }
}
