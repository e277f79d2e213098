// Stand-in for the AnchorFree VPN SDK's UnifiedSDKConfig and its Builder (not served here): carries nothing.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    public UnifiedSDKConfig(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public UnifiedSDKConfig build() {
            return new UnifiedSDKConfig(this);
        }
    }
}
