// Stand-in for the AnchorFree VPN SDK's UnifiedSDK implementation (not served here).
package f.b.f;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;

public class i7 extends h7 {
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;
    public final i4 vpn = new i4();
    public final b1 backend = new b1();

    public i7(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
    }

    @Override
    public o7 a() {
        return vpn;
    }

    @Override
    public b1 b() {
        return backend;
    }
}
