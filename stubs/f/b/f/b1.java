// Stand-in for the AnchorFree VPN SDK's Backend (type of UnifiedSDK.getBackend(); not served here):
// d = login(authMethod, callback) reports a User at once; isLoggedIn reports true. No network.
package f.b.f;

import f.b.c.c.d.a;

public class b1 {
    public void d(a authMethod, f.b.i.n.a callback) {
        callback.b(new f.b.c.c.i.d_2());
    }

    public void isLoggedIn(f.b.i.n.a callback) {
        callback.b(Boolean.TRUE);
    }
}
