// Stand-in for the AnchorFree VPN SDK's UnifiedSDK implementation (not served here).
package f.b.f;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.Backend;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.VPN;

public class i7 extends UnifiedSDK {
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;
    public final VPN vpn = new VPN();
    public final Backend backend = new Backend();

    public i7(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
    }

    @Override
    public VPN getVPN() {
        return vpn;
    }

    @Override
    public Backend getBackend() {
        return backend;
    }
}
