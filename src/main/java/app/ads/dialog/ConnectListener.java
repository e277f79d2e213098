package app.ads.dialog;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity.VpnCallbackHost;

public class ConnectListener implements f.b.i.n.b {

    public final DataActivity.VpnCallbackHost owner;

    public ConnectListener(VpnCallbackHost host) {
        this.owner = host;
    }

    /**
     * The country code is cleared before reconnecting, so the retry does not reuse the failed
     * country. The error is then handled.
     */
    @Override
    public void a(f.b.i.p.n_2 errorInfo) {
        DataActivity activity = this.owner.activity;
        activity.countryCode = "";
        DataActivity.reconnect(activity);
        this.owner.activity.handleError(errorInfo);
    }

    /**
     * Success also reconnects.
     */
    @Override
    public void b() {
        DataActivity.reconnect(this.owner.activity);
    }
}
