// Stand-in for the AnchorFree VPN SDK's TrafficRule (not served here): an action, options, domains;
// Builder.bypass().fromDomains(domains) makes a "bypass" rule for the domains, without options.
package com.anchorfree.sdk.rules;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TrafficRule {
    public final String action;
    public final Map options;
    public final List<String> domains;

    public TrafficRule(String action, Map options, List<String> domains) {
        this.action = action;
        this.options = options;
        this.domains = domains;
    }

    public static class Builder {
        public final String action;

        public Builder(String action) {
            this.action = action;
        }

        public static Builder bypass() {
            return new Builder("bypass");
        }

        public TrafficRule fromDomains(List<String> domains) {
            return new TrafficRule(action, Collections.emptyMap(), domains);
        }
    }
}
