// Stand-in for the AnchorFree VPN SDK's UnifiedSDK (not served here): instances = the instances map
// (MyMainApplication stores the one instance there), getVPN(), getBackend(); update() reports complete and
// getStatus() a session info at once (no transport or tunnel is set up here); setLoggingLevel() keeps the level.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class UnifiedSDK {
    public static final Map<String, UnifiedSDK> instances = new HashMap<>();
    public static int loggingLevel;

    public abstract VPN getVPN();

    public abstract Backend getBackend();

    public static void update(List<TransportConfig> transports, CompletableCallback callback) {
        callback.complete();
    }

    public static void setLoggingLevel(int level) {
        loggingLevel = level;
    }

    public static void getStatus(Callback<SessionInfo> callback) {
        callback.success(new SessionInfo());
    }
}
