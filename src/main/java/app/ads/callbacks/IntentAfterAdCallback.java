package app.ads.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.ads.AppConfig;
import app.ads.AdHelper;

/**
 * Starts the pending intent once the ad is closed, and reloads the interstitial on both success
 * and failure.
 */
public class IntentAfterAdCallback extends f.e.b.b.a.l_2 {
    public final Activity activity;
    public final Intent intent;

    public IntentAfterAdCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        // Not used
    }

    @Override
    public void b() {
        // The state goes back to 0 here; the handler below sets it to 1.
        AppConfig.intentAdState = AppConfig.adOpenState = 0;
        AdHelper.reloadInterstitial(activity);
        // With a null intent, only the reload happens.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void c(f.e.b.b.a.a adError) {

        // On failure, the helper opens the intent instead.
        AdHelper.openIntentAfterAd(activity, intent);

        AdHelper.reloadInterstitial(activity);
    }

    @Override
    public void d() {
        // Not used
    }

    @Override
    public void e() {
        AppConfig.intentAdState = AppConfig.adOpenState = 1;
    }
}
