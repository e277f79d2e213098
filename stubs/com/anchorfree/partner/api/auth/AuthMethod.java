// Stand-in for the AnchorFree VPN SDK's AuthMethod (not served here): the method name, e.g. "anonymous".
package com.anchorfree.partner.api.auth;

public class AuthMethod {
    public final String type;

    public AuthMethod(String type) {
        this.type = type;
    }

    public static AuthMethod anonymous() {
        return new AuthMethod("anonymous");
    }
}
