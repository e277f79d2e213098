/*
 * Closes the fallback app open dialog when its action fires and clears the static reference; the
 * manager argument is not kept.
 */
package app.ads.callbacks;

import app.ads.dialog.AdDialog.AdActionListener;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.ads.AppOpenManager;

public class DialogDismissListener implements AdActionListener {
    public DialogDismissListener(AppOpenManager manager) {
    }

    @Override
    public void onAdAction() {
        AppOpenManager.appOpenDialog.dismiss();
        AppOpenManager.appOpenDialog = null;
    }
}
