package app.ads;

import android.app.Activity;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

/**
 * Run on the UI thread by AdHelper.loadAd. It logs in anonymously through unifiedSDK with a
 * DataActivityLauncher built from the same activity as the callback.
 */
public final class AdLoadTask implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        MyMainApplication.unifiedSDK.getBackend().login(AuthMethod.anonymous(), new DataActivityLauncher(this.activity));
    }

    public AdLoadTask(Activity inputActivity) {
        this.activity = inputActivity;
    }
}
