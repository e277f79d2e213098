// Stand-in for the AnchorFree VPN SDK's Backend (type of UnifiedSDK.getBackend(); not served here):
// d = login(authMethod, callback) reports a User at once; isLoggedIn reports true. No network.
package f.b.f;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;

public class b1 {
    public void d(AuthMethod authMethod, f.b.i.n.a callback) {
        callback.b(new User());
    }

    public void isLoggedIn(f.b.i.n.a callback) {
        callback.b(Boolean.TRUE);
    }
}
