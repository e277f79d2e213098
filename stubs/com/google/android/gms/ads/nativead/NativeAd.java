// Stand-in for the Google Mobile Ads SDK's NativeAd (not served here): fixed plain texts, a plain icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class NativeAd {
    /**
     * Returns a fixed text here, unlike the Mobile Ads SDK, which gives the loaded ad's own
     * headline.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A test native ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image();
    }

    public void destroy() {
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(0xFF3F51B5);
        }

        public Uri getUri() {
            return Uri.parse("http://127.0.0.1/icon.png");
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
