// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (not served here):
// a = onAdFailedToLoad, b = onAdLoaded (the ad is an f.e.b.b.a.f0.c).
package f.e.b.b.a.f0;

import f.e.b.b.a.m_2;

public abstract class b {
    public void a(m_2 error) {
    }

    public void b(Object ad) {
    }
}
