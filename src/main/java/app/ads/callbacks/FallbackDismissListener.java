/*
 * Action handler for the fallback dialog. It first tells the waiting AdsReadyListener to continue,
 * then dismisses the dialog and nulls AppOpenManager.appOpenDialog, which lets a later show
 * failure create a new dialog.
 */
package app.ads.callbacks;

import app.ads.dialog.AdDialog.AdActionListener;
import app.ads.network.AdsReadyListener;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.ads.AppOpenManager;

public class FallbackDismissListener implements AdActionListener {
    public final AdsReadyListener listener;

    public FallbackDismissListener(AppOpenManager manager, AdsReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdAction() {

        listener.onReady();

        AppOpenManager.appOpenDialog.dismiss();
        AppOpenManager.appOpenDialog = null;
    }
}
