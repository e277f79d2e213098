/*
 * Listener for native ad load failures that walks a chain of slots, ADMOB1 to ADMOB6. Each failure
 * adds one to the persistent counterNativeKey counter in the MyRating preferences and sets
 * AppConfig.currentNativeId. For ADMOB1 to ADMOB5 it also asks AdHelper to load the next slot. It
 * then clears AdHelper.nativeAd, the same field ActivityHolder fills when a native ad loads.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AppConfig;
import app.ads.AdHelper;
import app.ads.types.AdSlotType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdLoadCallback extends AdListener {
    public final Activity activity;
    public final AdSlotType adType;


    public NativeAdLoadCallback(Activity activity, AdSlotType adType) {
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

        long couInterKey = adPrefs.getLong("counterNativeKey", 0);
        couInterKey += 1;
        editor.putLong("counterNativeKey", couInterKey);
        editor.apply();

        // Try the next ad slot in the chain
        if (!AppConfig.currentNativeId.isEmpty()) {
            // The chain runs only while currentNativeId is non-empty; with an empty id the failure
            // skips straight to clearing the ad. For example, ADMOB1 failing sets nativeId1 and
            // requests ADMOB2.
            if (adType == AdSlotType.ADMOB1) {
                AppConfig.currentNativeId = AppConfig.nativeId1;
                AdHelper.loadNativeAd(activity, AdSlotType.ADMOB2);
            } else if (adType == AdSlotType.ADMOB2) {
                AppConfig.currentNativeId = AppConfig.nativeId2;
                AdHelper.loadNativeAd(activity, AdSlotType.ADMOB3);
            } else if (adType == AdSlotType.ADMOB3) {
                AppConfig.currentNativeId = AppConfig.nativeId3;
                AdHelper.loadNativeAd(activity, AdSlotType.ADMOB4);
            } else if (adType == AdSlotType.ADMOB4) {
                AppConfig.currentNativeId = AppConfig.nativeId4;
                AdHelper.loadNativeAd(activity, AdSlotType.ADMOB5);
            } else if (adType == AdSlotType.ADMOB5) {
                AppConfig.currentNativeId = AppConfig.nativeId5;
                AdHelper.loadNativeAd(activity, AdSlotType.ADMOB6);
            } else {
                // ADMOB6, and any other slot, falls back to nativeIdDefault and requests no
                // further load, which ends the chain.
                AppConfig.currentNativeId = AppConfig.nativeIdDefault;
            }

        }

        // Clearing happens after the next load has been requested, and also when the chain was
        // skipped.
        AdHelper.nativeAd = null;

    }
}
