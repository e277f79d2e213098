package app.ads.callbacks;

import android.app.Activity;
import android.view.View;

import app.ads.AppConfig;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.Globals;

/**
 * Second click handler that opens the same external link. Failures are printed and otherwise
 * ignored.
 */
public class ExternalLinkAltClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExternalLinkAltClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from opening the link is caught here, so the click cannot crash the
        // activity.
        try {
            Globals.openLink(activity, AppConfig.externalLinkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
