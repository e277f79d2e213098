// Stand-in for the AnchorFree VPN SDK's TrafficRule (not served here): an action, options, domains.
package com.anchorfree.sdk.rules;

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
}
