// Stand-in for the Google Mobile Ads SDK's AdListener (not served here).
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad exists here; the Mobile Ads SDK's AdListener also has onAdLoaded,
 * onAdOpened, onAdClosed, onAdClicked and onAdImpression.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
