/*
 * Load callback for one rewarded slot in a chain of six, ADMOB1 to ADMOB6, with its own
 * counterRewardsKey counter in the MyRating preferences. A failure sets
 * AppConfig.currentRewardedId to the failed slot's id and asks AdHelper to load the next slot, up
 * to ADMOB6. A success picks currentRewardedId from the counter modulo 6. Both outcomes add one to
 * the counter, so failures and successes advance the same rotation position.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AppConfig;
import app.ads.AdHelper;
import app.ads.types.AdSlotType;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final AdSlotType adType;


    public RewardedLoadCallback(Activity activity, AdSlotType adType) {
        this.activity = activity;
        this.adType = adType;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        SharedPreferences adPrefs;
        SharedPreferences.Editor editor;

        adPrefs = activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE);
        editor = adPrefs.edit();

        // A missing counter reads as 0, so the first failure writes 1.
        long couInterKey = adPrefs.getLong("counterRewardsKey", 0);
        couInterKey += 1;
        editor.putLong("counterRewardsKey", couInterKey);
        editor.apply();

        // Try the next ad slot in the chain
        if (adType == AdSlotType.ADMOB1) {
            // For example, ADMOB2 failing sets rewardedId2 and requests ADMOB3; each branch
            // follows this one-step shift.
            AppConfig.currentRewardedId = AppConfig.rewardedId1;
            AdHelper.loadRewardedAd(activity, AdSlotType.ADMOB2);
        } else if (adType == AdSlotType.ADMOB2) {
            AppConfig.currentRewardedId = AppConfig.rewardedId2;
            AdHelper.loadRewardedAd(activity, AdSlotType.ADMOB3);
        } else if (adType == AdSlotType.ADMOB3) {
            AppConfig.currentRewardedId = AppConfig.rewardedId3;
            AdHelper.loadRewardedAd(activity, AdSlotType.ADMOB4);
        } else if (adType == AdSlotType.ADMOB4) {
            AppConfig.currentRewardedId = AppConfig.rewardedId4;
            AdHelper.loadRewardedAd(activity, AdSlotType.ADMOB5);
        } else if (adType == AdSlotType.ADMOB5) {
            AppConfig.currentRewardedId = AppConfig.rewardedId5;
            AdHelper.loadRewardedAd(activity, AdSlotType.ADMOB6);
        } else if (adType == AdSlotType.ADMOB6) {
            // ADMOB6 ends the chain with no further request; any other slot value changes nothing.
            AppConfig.currentRewardedId = AppConfig.rewardedId6;
        }


    }

    /**
     * Remainders 1 to 5 of the counter modulo 6 pick rewardedId1 to rewardedId5, and remainder 0
     * picks rewardedId6; a missing counter defaults to 1 here. A stored 12 gives 12 % 6 = 0, so
     * rewardedId6 is chosen and the counter is then written as 13.
     */
    @Override
    public void onAdLoaded(RewardedAd ad) {
        // Rotate the ad unit id by the stored load counter
        if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterRewardsKey", 1) % 6 == 1) {
            AppConfig.currentRewardedId = AppConfig.rewardedId1;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterRewardsKey", 1) % 6 == 2) {
            AppConfig.currentRewardedId = AppConfig.rewardedId2;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterRewardsKey", 1) % 6 == 3) {
            AppConfig.currentRewardedId = AppConfig.rewardedId3;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterRewardsKey", 1) % 6 == 4) {
            AppConfig.currentRewardedId = AppConfig.rewardedId4;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterRewardsKey", 1) % 6 == 5) {
            AppConfig.currentRewardedId = AppConfig.rewardedId5;
        } else if (activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE).getLong("counterRewardsKey", 1) % 6 == 0) {
            AppConfig.currentRewardedId = AppConfig.rewardedId6;
        }

        SharedPreferences adPrefs;
        SharedPreferences.Editor editor;

        adPrefs = activity.getSharedPreferences("MyRating",
                Context.MODE_PRIVATE);
        editor = adPrefs.edit();

        // This read defaults to 0, unlike the rotation's default of 1, so a first success selects
        // rewardedId1 and stores 1. The counter is read again here and still holds its value from
        // before this increment.
        long couInterKey = adPrefs.getLong("counterRewardsKey", 0);
        couInterKey += 1;
        editor.putLong("counterRewardsKey", couInterKey);
        editor.apply();
    }
}
