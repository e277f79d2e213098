package app.ads;

import android.app.Activity;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

/**
 * Run on the UI thread by AdHelper.loadAd. It calls vpnSession with a DataActivityLauncher built
 * from the same activity as the callback.
 */
public final class AdLoadTask implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        Activity appActivity = this.activity;
        AuthMethod vpnNetwork = AuthMethod.anonymous();
        DataActivityLauncher vpnListener = new DataActivityLauncher(appActivity);
        MyMainApplication.vpnSession.getBackend().login(vpnNetwork, vpnListener);
    }

    public AdLoadTask(Activity inputActivity) {
        this.activity = inputActivity;
    }
}
