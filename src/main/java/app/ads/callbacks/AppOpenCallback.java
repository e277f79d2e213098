/*
 * Full-screen callback for an app open ad held by AppOpenManager. It tracks whether an ad is on
 * screen through the static isAdShowing flag, and after a dismissal it clears the ad and requests
 * a new one from slot ADMOB1. When showing fails and the custom network is configured, it puts up
 * a non-cancelable AdDialog instead; that dialog's DialogDismissListener later dismisses it and
 * clears AppOpenManager.appOpenDialog.
 */
package app.ads.callbacks;

import android.app.Activity;

import app.ads.AppConfig;
import app.ads.dialog.AdDialog;
import app.ads.types.AdSlotType;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.ads.AppOpenManager;
import com.ralretra.findlocation.colortheme.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final Activity activity;

    public AppOpenCallback(AppOpenManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        manager.loadAd(AdSlotType.ADMOB1);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {

        // Unless adNetwork contains the custom network, a show failure is ignored and nothing
        // replaces the ad.
        if (!AppConfig.adNetwork.contains("MyCustomAds")) {
            return;
        }

        // A blank ad unit id or a blank link also ends here, so the dialog appears only when all
        // six ids and the link are set.
        if (AppConfig.adUnitIdOne.equals("") || AppConfig.adUnitIdTwo.equals("") || AppConfig.adUnitIdThree.equals("") || AppConfig.adUnitIdFour.equals("") ||
                AppConfig.adUnitIdFive.equals("") || AppConfig.adUnitIdSix.equals("") || AppConfig.externalLinkUrl.equals("")) {
            return;
        }

        // Fall back to the custom dialog when the app open ad fails to show
        AppOpenManager.appOpenDialog = new AdDialog(activity, R.style.Theme_AppOpen_Dialog);
        // The new dialog replaces any dialog already in the static field, and it can be closed
        // only through its action listener, not by back or outside taps.
        AppOpenManager.appOpenDialog.setCanceledOnTouchOutside(false);
        AppOpenManager.appOpenDialog.setCancelable(false);
        AppOpenManager.appOpenDialog.listener = new DialogDismissListener(manager);

        if (!AppOpenManager.appOpenDialog.isShowing()) {
            AppOpenManager.appOpenDialog.show();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // This is set on show and cleared on dismissal; the failure path leaves it unchanged.
        AppOpenManager.isAdShowing = true;
    }
}
