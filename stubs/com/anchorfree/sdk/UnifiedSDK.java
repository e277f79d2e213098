// Stand-in for the AnchorFree VPN SDK's UnifiedSDK (not served here): instances = the instances map
// (MyMainApplication stores the one instance there), getVPN(), getBackend(), getStatus().
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.Callback;

import java.util.HashMap;
import java.util.Map;

public abstract class UnifiedSDK {
    public static final Map<String, UnifiedSDK> instances = new HashMap<>();

    public abstract VPN getVPN();

    public abstract Backend getBackend();

    // Reports a session info (no tunnel is made here).
    public static void getStatus(Callback<SessionInfo> callback) {
        callback.success(new SessionInfo());
    }
}
