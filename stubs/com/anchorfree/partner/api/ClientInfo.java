// Stand-in for the AnchorFree VPN SDK's ClientInfo (not served here): carrier id and backend URLs.
// Builder b: field b = the URLs (addUrl), field a = carrierId, a() = build().
package com.anchorfree.partner.api;

import java.util.ArrayList;
import java.util.List;

public class ClientInfo {
    public final String carrierId;
    public final List<String> urls;

    public ClientInfo(String carrierId, List<String> urls) {
        this.carrierId = carrierId;
        this.urls = urls;
    }

    public static b newBuilder() {
        return new b();
    }

    public static class b {
        public List<String> b = new ArrayList<>();
        public String a;

        public ClientInfo a() {
            return new ClientInfo(a, b);
        }
    }
}
