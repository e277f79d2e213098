// Stand-in for the Google Mobile Ads SDK's AppOpenAd.AppOpenAdLoadCallback (not served here):
// a = onAdFailedToLoad, b = onAdLoaded (the ad is an f.e.b.b.a.x.a).
package f.e.b.b.a.x;

import f.e.b.b.a.m_2;

public abstract class b {
    public void a(m_2 error) {
    }

    public void b(Object ad) {
    }
}
