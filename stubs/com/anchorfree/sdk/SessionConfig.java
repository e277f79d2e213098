// Stand-in for the AnchorFree VPN SDK's SessionConfig and its Builder (not served here): plain session values.
package com.anchorfree.sdk;

import com.anchorfree.sdk.rules.TrafficRule;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    public final String reason;
    public final List<String> transportFallback;
    public final String transport;
    public final String virtualLocation;
    public final List<TrafficRule> dnsRules;

    public SessionConfig(Builder builder) {
        this.reason = builder.reason;
        this.transportFallback = builder.transportFallback;
        this.transport = builder.transport;
        this.virtualLocation = builder.virtualLocation;
        this.dnsRules = builder.dnsRules;
    }

    public static class Builder {
        public String reason;
        public List<String> transportFallback = new ArrayList<>();
        public String transport;
        public String virtualLocation;
        public List<TrafficRule> dnsRules = new ArrayList<>();

        public Builder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder withTransportFallback(List<String> transports) {
            transportFallback.clear();
            transportFallback.addAll(transports);
            return this;
        }

        public Builder withTransport(String transport) {
            this.transport = transport;
            return this;
        }

        public Builder withVirtualLocation(String virtualLocation) {
            this.virtualLocation = virtualLocation;
            return this;
        }

        public Builder addDnsRule(TrafficRule rule) {
            dnsRules.add(rule);
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
