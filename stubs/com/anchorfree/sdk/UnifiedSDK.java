// Stand-in for the AnchorFree VPN SDK's UnifiedSDK (not served here): getInstance(clientInfo, config) makes
// one instance per process and keeps it (later and concurrent calls get that one), whose getVPN() and
// getBackend() hand out its VPN and Backend; update() reports complete and getStatus() a session info at once
// (no transport or tunnel is set up here); setLoggingLevel() keeps the level.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

import java.util.List;

public class UnifiedSDK {
    public static UnifiedSDK instance;
    public static int loggingLevel;

    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;
    public final VPN vpn = new VPN();
    public final Backend backend = new Backend();

    public UnifiedSDK(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
    }

    public static synchronized UnifiedSDK getInstance(ClientInfo clientInfo, UnifiedSDKConfig config) {
        if (instance == null) {
            instance = new UnifiedSDK(clientInfo, config);
        }
        return instance;
    }

    public VPN getVPN() {
        return vpn;
    }

    public Backend getBackend() {
        return backend;
    }

    public static void update(List<TransportConfig> transports, CompletableCallback callback) {
        callback.complete();
    }

    public static void setLoggingLevel(int level) {
        loggingLevel = level;
    }

    public static void getStatus(Callback<SessionInfo> callback) {
        // Always an empty session info here, whatever the state, unlike the VPN SDK, which reports
        // the current session.
        callback.success(new SessionInfo());
    }
}
