// Stand-in for the AnchorFree VPN SDK's HydraTransportFactory (Hydra transport; not served here): named only by its class literal.
package com.anchorfree.vpnsdk.transporthydra;

public class HydraTransportFactory {
}
