/*
 * Stores every native ad delivered to this listener in the shared static AdHelper.nativeAd, so the
 * newest load replaces any earlier one.
 */
package app.ads.callbacks;

import android.app.Activity;

import app.ads.AdHelper;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad-loaded listener: keeps the loaded ad in AdHelper.nativeAd.
 */
public class ActivityHolder implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdHelper.nativeAd = nativeAd;
    }
}
