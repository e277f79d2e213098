// Stand-in for the AnchorFree VPN SDK's VpnException (not served here).
package com.anchorfree.vpnsdk.exceptions;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }
}
