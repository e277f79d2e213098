// Stand-in for the AnchorFree VPN SDK's internal SDK-instance initialiser task (not served here):
// nothing to initialise; MyMainApplication stores the instance in h7.a_4 itself.
package f.b.f;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;

import java.util.concurrent.Callable;

public class z2 implements Callable<Object> {
    public final l7 settings;
    public final String key;
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;

    public z2(l7 settings, String key, ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.settings = settings;
        this.key = key;
        this.clientInfo = clientInfo;
        this.config = config;
    }

    @Override
    public Object call() {
        return null;
    }
}
