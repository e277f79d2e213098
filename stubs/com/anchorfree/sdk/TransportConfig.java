// Stand-in for the AnchorFree VPN SDK's TransportConfig (not served here): a name and two class specs.
package com.anchorfree.sdk;

public class TransportConfig {
    public final String name;
    public final ClassSpec transportFactory;
    public final ClassSpec credentialsSource;

    public TransportConfig(String name, ClassSpec transportFactory, ClassSpec credentialsSource) {
        this.name = name;
        this.transportFactory = transportFactory;
        this.credentialsSource = credentialsSource;
    }
}
