// Stand-in for the AnchorFree VPN SDK's SessionInfo (not served here): carries nothing.
package com.anchorfree.sdk;

public class SessionInfo {
}
