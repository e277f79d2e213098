// Stand-in for the Google Mobile Ads SDK's AppOpenAd (not served here): loads at once, no network.
// load: a non-empty ad unit id hands an ad to the callback's b, an empty one reports an error to its a.
// show, as the interstitial stand-in: reports shown (e), then dismissed (b).
package f.e.b.b.a.x;

import android.content.Context;

import f.e.b.b.a.g;
import f.e.b.b.a.m_2;

public class a extends f.e.b.b.a.a0.a {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public a(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, g request, int orientation, b loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.a(new m_2(1, "Empty ad unit id"));
        } else {
            loadCallback.b(new a(adUnitId));
        }
    }
}
