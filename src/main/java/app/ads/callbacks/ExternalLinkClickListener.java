/*
 * Click handler that opens AppConfig.externalLinkUrl from the given activity through
 * Globals.openLink.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.view.View;

import app.ads.AppConfig;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.Globals;

public class ExternalLinkClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExternalLinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An exception thrown while opening the link is printed and swallowed, so it never escapes
        // the click handler.
        try {
            Globals.openLink(activity, AppConfig.externalLinkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
