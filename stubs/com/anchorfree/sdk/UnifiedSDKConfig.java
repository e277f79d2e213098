// Stand-in for the AnchorFree VPN SDK's UnifiedSDKConfig (not served here): carries nothing.
package com.anchorfree.sdk;

import f.b.f.j7;

public class UnifiedSDKConfig {
    public UnifiedSDKConfig(j7 builder) {
    }

    public static j7 newBuilder() {
        return new j7();
    }
}
