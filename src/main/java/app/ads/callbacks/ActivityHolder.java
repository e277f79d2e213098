package app.ads.callbacks;

import android.app.Activity;

import app.ads.AdHelper;

/**
 * Native-ad-loaded listener: keeps the loaded ad in AdHelper.nativeAd.
 */
public class ActivityHolder implements f.e.b.b.a.c0.b.c {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.e.b.b.a.c0.b nativeAd) {
        AdHelper.nativeAd = nativeAd;
    }
}
