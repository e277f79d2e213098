// Stand-in for the AnchorFree VPN SDK's Callback<T> (not served here): failure or a success value.
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface Callback<T> {
    void failure(VpnException error);

    void success(T result);
}
