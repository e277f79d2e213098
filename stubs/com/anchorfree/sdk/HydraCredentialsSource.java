// Stand-in for the AnchorFree VPN SDK's HydraCredentialsSource (Hydra transport; not served here): named only by its class literal.
package com.anchorfree.sdk;

public class HydraCredentialsSource {
}
