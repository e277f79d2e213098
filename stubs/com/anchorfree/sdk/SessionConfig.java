// Stand-in for the AnchorFree VPN SDK's SessionConfig (not served here): plain session values.
// Builder b: d = reason, o = transport fallback list, i = transport, b = DNS rules,
// b(String) = withVirtualLocation, a() = build().
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    public final String reason;
    public final List<String> transportFallback;
    public final String transport;
    public final String virtualLocation;
    public final List dnsRules;

    public SessionConfig(b builder) {
        this.reason = builder.d;
        this.transportFallback = builder.o;
        this.transport = builder.i;
        this.virtualLocation = builder.c;
        this.dnsRules = builder.b;
    }

    public static class b {
        public String d;
        public List<String> o = new ArrayList<>();
        public String i;
        public String c;
        public List b = new ArrayList();

        public b b(String virtualLocation) {
            this.c = virtualLocation;
            return this;
        }

        public SessionConfig a() {
            return new SessionConfig(this);
        }
    }
}
