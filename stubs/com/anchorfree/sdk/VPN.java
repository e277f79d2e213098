// Stand-in for the AnchorFree VPN SDK's VPN (type of UnifiedSDK.getVPN(); not served here): start(session,
// callback) and stop(reason, callback) both report success at once, no tunnel is made.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

public class VPN {
    public void start(SessionConfig session, CompletableCallback callback) {
        // The VPN SDK completes only after connecting, or reports an error.
        callback.complete();
    }

    public void stop(String reason, CompletableCallback callback) {
        callback.complete();
    }
}
