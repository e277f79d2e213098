// Stand-in for the Google Mobile Ads SDK's RewardItem (not served here): a fixed amount and type.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    /**
     * Fixed here; the Mobile Ads SDK gives the amount set for the ad unit.
     */
    public int getAmount() {
        return 1;
    }

    public String getType() {
        return "reward";
    }
}
