package app.ads.dialog;

import com.anchorfree.sdk.SessionInfo;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity.VpnStateHandler;

/**
 * Both outcomes are ignored, and the handler argument is not stored.
 */
public class ResultCallback implements f.b.i.n.a {

    public ResultCallback(VpnStateHandler handler) {
    }


    @Override
    public void a(f.b.i.p.n_2 errorInfo) {

    }

    @Override
    public void b(Object info) {
        // Throws ClassCastException if info is not a SessionInfo.
        SessionInfo connectionInfo = (SessionInfo) info;
    }

}
