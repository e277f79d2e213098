/*
 * Interstitial full-screen callback that ties an ad to a pending navigation. Showing sets the
 * shared intentAdState and adOpenState flags to 1 and dismissal sets them back to 0. Either a
 * dismissal or a failed show reloads the interstitial and passes on the intent.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.ads.AppConfig;
import app.ads.AdHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class IntentAfterAdCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Intent intent;

    public IntentAfterAdCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdClicked() {
        // Not used
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppConfig.intentAdState = AppConfig.adOpenState = 0;
        AdHelper.reloadInterstitial(activity);
        // A null intent means there is nothing to open, so only the state reset and the reload
        // happen.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        // A failed show hands the intent, possibly null, to AdHelper.openIntentAfterAd instead of
        // starting it here, and it leaves the state flags untouched.
        AdHelper.openIntentAfterAd(activity, intent);

        AdHelper.reloadInterstitial(activity);
    }

    @Override
    public void onAdImpression() {
        // Not used
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppConfig.intentAdState = AppConfig.adOpenState = 1;
    }
}
