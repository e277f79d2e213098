/*
 * VPN SDK completion callback reached through a DataActivity.VpnCallbackHost. On success it calls
 * DataActivity.reconnect. On error it first clears the activity's countryCode, then reconnects and
 * hands the error to handleError.
 */
package app.ads.dialog;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity.VpnCallbackHost;

public class ConnectListener implements CompletableCallback {

    public final DataActivity.VpnCallbackHost owner;

    public ConnectListener(VpnCallbackHost host) {
        this.owner = host;
    }

    @Override
    public void error(VpnException errorInfo) {
        DataActivity activity = this.owner.activity;
        // countryCode is cleared before reconnect so that the retry does not carry the value that
        // was set when the error happened.
        activity.countryCode = "";
        DataActivity.reconnect(activity);
        this.owner.activity.handleError(errorInfo);
    }

    @Override
    public void complete() {
        DataActivity.reconnect(this.owner.activity);
    }
}
