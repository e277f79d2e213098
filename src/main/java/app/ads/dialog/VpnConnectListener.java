/*
 * Callback for a boolean result from the VPN SDK. When the result is true, it builds a session
 * config and starts the VPN, and StartVpnCallback handles the outcome. A failure goes straight to
 * the activity's handleError, and a false result returns without starting anything.
 */
package app.ads.dialog;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.VPN;
import com.anchorfree.sdk.rules.TrafficRule;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VpnConnectListener implements Callback<Boolean> {
    public final DataActivity activity;

    public VpnConnectListener(DataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(VpnException errorInfo) {
        activity.handleError(errorInfo);
    }

    @Override
    public void success(Boolean loggedIn) {
        // A null loggedIn throws on unboxing.
        if (!loggedIn) {
            return;
        }

        // The fallback order is hydra, then OpenVPN over TCP, then over UDP; these are the names
        // StartVpnCallback registers through UnifiedSDK.update.
        List<String> list = new ArrayList<>();
        list.add("hydra");
        list.add("openvpn_tcp");
        list.add("openvpn_udp");

        // One DNS rule sends lookups for the listed domain pattern outside the tunnel.
        final List<String> dnsBypass = new LinkedList();
        dnsBypass.add("*wtfismyip.com");
        VPN vpn = MyMainApplication.unifiedSDK.getVPN();
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.withReason("m_ui");
        builder.withTransportFallback(list);
        builder.withTransport("hydra");
        // activity.countryCode is read at the moment this session config is built, so later
        // changes to it do not affect this session.
        builder.withVirtualLocation(activity.countryCode);
        builder.addDnsRule(TrafficRule.Builder.bypass().fromDomains(dnsBypass));
        SessionConfig sessionConfig = builder.build();
        StartVpnCallback startVpnCallback = new StartVpnCallback(this);
        vpn.start(sessionConfig, startVpnCallback);
    }

}
