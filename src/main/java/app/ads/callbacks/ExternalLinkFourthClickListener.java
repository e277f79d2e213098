package app.ads.callbacks;

import android.app.Activity;
import android.view.View;

import app.ads.AppConfig;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.Globals;

/**
 * Fourth click handler that opens the same configured external link. Any failure is printed and
 * otherwise ignored.
 */
public class ExternalLinkFourthClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExternalLinkFourthClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from opening the link is caught and printed, so the activity keeps running
        // after the click.
        try {
            Globals.openLink(activity, AppConfig.externalLinkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
