// Stand-in for the AnchorFree VPN SDK's VPN (not served here): a = start(session, callback),
// b = stop(reason, callback); both report success at once, no tunnel is made.
package f.b.f;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

public class i4 implements o7 {
    public void a(SessionConfig session, CompletableCallback callback) {
        callback.complete();
    }

    public void b(String reason, CompletableCallback callback) {
        callback.complete();
    }
}
