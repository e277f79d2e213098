/*
 * Handles the outcome of a VPN SDK call that yields a User. Success opens DataActivity and
 * finishes the current activity. Failure falls back to AdHelper.startNextScreen at most once,
 * until a later success resets the shared AdConfig.shownFlag.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;

public class DataActivityLauncher implements Callback<User> {
    public final Activity activity;
    public DataActivityLauncher(Activity activity) {
        this.activity = activity;
    }
    @Override public void failure(VpnException errorInfo) {
        // A second failure before any success does nothing, so repeated failures never start the
        // next screen twice.
        if (AdConfig.shownFlag == 0) {
            AdConfig.shownFlag++;
            AdHelper.startNextScreen(activity);
        }
    }
    @Override public void success(User user) {
        AdConfig.shownFlag = 0;
        activity.startActivity(new Intent(activity, DataActivity.class));
        activity.finish();
    }
}
