package app.ads.callbacks;

import android.app.Activity;

import app.ads.AppConfig;
import app.ads.dialog.AdDialog;
import app.ads.network.AdsReadyListener;
import app.ads.types.AdSlotType;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.ads.AppOpenManager;
import com.ralretra.findlocation.colortheme.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Same flow as AppOpenCallback, but it also tells the ready listener when the caller may move on.
 */
public class AppOpenFallbackCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final AdsReadyListener listener;
    public final Activity activity;

    public AppOpenFallbackCallback(AppOpenManager manager, AdsReadyListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Reload first and then signal ready, so the next ad is already requested when the caller
     * continues.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        manager.loadAd(AdSlotType.ADMOB1);
        listener.onReady();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {

        // Without MyCustomAds there is no fallback, so the caller continues at once.
        if (!AppConfig.adNetwork.contains("MyCustomAds")) {
            listener.onReady();
            return;
        }

        // With a blank id or link there is nothing to show, so the caller continues at once.
        if (AppConfig.adUnitIdOne.equals("") || AppConfig.adUnitIdTwo.equals("") || AppConfig.adUnitIdThree.equals("")
                || AppConfig.adUnitIdFour.equals("") ||
                AppConfig.adUnitIdFive.equals("") || AppConfig.adUnitIdSix.equals("") || AppConfig.externalLinkUrl.equals("")) {
            listener.onReady();
            return;
        }

        // A non-null dialog is already up, so a second one is never stacked on it.
        if (AppOpenManager.appOpenDialog != null) {
            listener.onReady();
            return;
        }

        // Fall back to the custom dialog when the app open ad fails to show
        AppOpenManager.appOpenDialog = new AdDialog(activity, R.style.Theme_AppOpen_Dialog);
        AppOpenManager.appOpenDialog.setCanceledOnTouchOutside(false);
        AppOpenManager.appOpenDialog.setCancelable(false);
        // Closing it lets the caller continue and nulls the dialog, so the check above allows a
        // new dialog next time.
        AppOpenManager.appOpenDialog.listener = new FallbackDismissListener(manager, listener);

        if (!AppOpenManager.appOpenDialog.isShowing()) {
            AppOpenManager.appOpenDialog.show();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isAdShowing = true;
    }
}
