// Stand-in for the AnchorFree VPN SDK's UnifiedSDK (not served here): a_4 = the instances map
// (MyMainApplication stores the one instance there), a() = getVPN(), b() = getBackend().
package f.b.f;

import java.util.HashMap;
import java.util.Map;

public abstract class h7 {
    public static final Map<String, h7> a_4 = new HashMap<>();

    public abstract o7 a();

    public abstract b1 b();

    // UnifiedSDK.getStatus: reports a session info (no tunnel is made here).
    public static void getStatus(com.anchorfree.vpnsdk.callbacks.Callback<com.anchorfree.sdk.SessionInfo> callback) {
        callback.success(new com.anchorfree.sdk.SessionInfo());
    }
}
