// Stand-in for the Google Mobile Ads SDK's NativeAd (not served here): fixed plain texts, a plain icon.
package f.e.b.b.a.c0;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class b {
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A test native ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public a getIcon() {
        return new a();
    }

    public void destroy() {
    }

    // NativeAd.Image
    public static class a {
        public Drawable getDrawable() {
            return new ColorDrawable(0xFF3F51B5);
        }

        public Uri getUri() {
            return Uri.parse("http://127.0.0.1/icon.png");
        }
    }

    // NativeAd.OnNativeAdLoadedListener: a = onNativeAdLoaded
    public interface c {
        void a(b nativeAd);
    }
}
