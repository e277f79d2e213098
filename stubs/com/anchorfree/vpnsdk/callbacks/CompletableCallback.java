// Stand-in for the AnchorFree VPN SDK's CompletableCallback (not served here): error or complete;
// EMPTY ignores both.
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface CompletableCallback {
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void error(VpnException error) {
        }

        @Override
        public void complete() {
        }
    };

    void error(VpnException error);

    void complete();
}
