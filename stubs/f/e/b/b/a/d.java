// Stand-in for the Google Mobile Ads SDK's AdLoader (not served here): loads one native ad, no network.
// As the SDK does, it reports on the main thread after loadAd returns: a non-empty ad unit id hands a
// NativeAd to the forNativeAd listener; an empty one reports a load error to the withAdListener listener.
package f.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.e.b.b.a.c0.b;

public class d {
    public final String adUnitId;
    public final b.c nativeListener;
    public final c adListener;

    d(String adUnitId, b.c nativeListener, c adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(g request) {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            if (adListener != null) {
                adListener.c(new m_2(1, "Empty ad unit id"));
            }
        } else if (nativeListener != null) {
            nativeListener.a(new b());
        }
    }

    // AdLoader.Builder
    public static class a {
        public final String adUnitId;
        public b.c nativeListener;
        public c adListener;

        public a(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a forNativeAd(b.c listener) {
            this.nativeListener = listener;
            return this;
        }

        public a withAdListener(c listener) {
            this.adListener = listener;
            return this;
        }

        public d build() {
            return new d(adUnitId, nativeListener, adListener);
        }
    }
}
