/*
 * VPN SDK completion callback tied to a DataActivity. A successful completion calls
 * DataActivity.reconnect on that activity, while an error report leaves the activity as it is.
 */
package app.ads.dialog;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;

public class ActivityCallback implements CompletableCallback {
    public final DataActivity activity;

    public ActivityCallback(DataActivity dataActivity) {
        this.activity = dataActivity;
    }

    @Override
    public void error(VpnException errorInfo) {
    }

    @Override
    public void complete() {
        DataActivity.reconnect(this.activity);
    }
}
