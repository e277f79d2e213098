// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (not served here).
package f.e.b.b.a;

public interface s {
    void onUserEarnedReward(f.e.b.b.a.f0.a rewardItem);
}
