// Stand-in for the Google Mobile Ads SDK's RewardedAd (not served here): loads at once, no network.
// load: a non-empty ad unit id hands an ad to the callback's b, an empty one reports an error to its a.
// show: reports shown (e), grants the reward to the listener, then reports dismissed (b).
package f.e.b.b.a.f0;

import android.app.Activity;
import android.content.Context;

import f.e.b.b.a.g;
import f.e.b.b.a.m_2;
import f.e.b.b.a.s;

public class c extends f.e.b.b.a.a0.a {
    public c(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, g request, b loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            loadCallback.a(new m_2(1, "Empty ad unit id"));
        } else {
            loadCallback.b(new c(adUnitId));
        }
    }

    public void show(Activity activity, s rewardListener) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.e();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new a());
        }
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.b();
        }
    }
}
