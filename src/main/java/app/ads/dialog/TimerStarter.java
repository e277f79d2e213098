/*
 * Ads-ready listener that, once the ad reports ready, starts a five-second LaunchScreenTimer with
 * one-second ticks for the stored DataActivity, which then opens the next screen.
 */
package app.ads.dialog;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;

import app.ads.network.AdsReadyListener;

public class TimerStarter implements AdsReadyListener {
    public final DataActivity activity;

    public TimerStarter(DataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        new LaunchScreenTimer(activity, 5000L, 1000L).start();
    }

}
