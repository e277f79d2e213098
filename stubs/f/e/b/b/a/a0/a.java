// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here): loads at once, no network.
// load: a non-empty ad unit id hands an ad to the callback's b (onAdLoaded), an empty one reports a
// load error to its a (onAdFailedToLoad). show: reports shown (e), then dismissed (b).
package f.e.b.b.a.a0;

import android.app.Activity;
import android.content.Context;

import f.e.b.b.a.g;
import f.e.b.b.a.l_2;
import f.e.b.b.a.m_2;

public class a {
    public final String adUnitId;
    public l_2 fullScreenContentCallback;

    public a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, g request, b loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.a(new m_2(1, "Empty ad unit id"));
        } else {
            loadCallback.b(new a(adUnitId));
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(l_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.e();
            fullScreenContentCallback.b();
        }
    }
}
