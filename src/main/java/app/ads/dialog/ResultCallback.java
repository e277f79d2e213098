/*
 * VPN SDK callback for a SessionInfo result, built from a DataActivity.VpnStateHandler that it
 * does not keep. Both success and failure return without acting on the session or the error.
 */
package app.ads.dialog;

import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity.VpnStateHandler;

public class ResultCallback implements Callback<SessionInfo> {

    public ResultCallback(VpnStateHandler handler) {
    }


    @Override
    public void failure(VpnException errorInfo) {

    }

    @Override
    public void success(SessionInfo info) {
    }

}
