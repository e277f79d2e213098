package app.ads.callbacks;

import android.app.Activity;
import android.view.View;

import app.ads.AppConfig;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.Globals;

/**
 * Third click handler that opens the same configured external link. Any exception is printed and
 * otherwise ignored.
 */
public class ExternalLinkThirdClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExternalLinkThirdClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Exceptions from opening the link are caught and printed, so the activity keeps running
        // after the click.
        try {
            Globals.openLink(activity, AppConfig.externalLinkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
