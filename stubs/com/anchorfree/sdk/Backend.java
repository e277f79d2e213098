// Stand-in for the AnchorFree VPN SDK's Backend (type of UnifiedSDK.getBackend(); not served here):
// login(authMethod, callback) reports a User at once; isLoggedIn reports true. No network.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;

public class Backend {
    public void login(AuthMethod authMethod, Callback<User> callback) {
        callback.success(new User());
    }

    public void isLoggedIn(Callback<Boolean> callback) {
        // Always true; the VPN SDK reports the real login state.
        callback.success(Boolean.TRUE);
    }
}
