// Stand-in for the AnchorFree VPN SDK's TransportConfig (not served here): a name and two class specs.
package f.b.f;

import f.b.i.y.c3.i_2;

public class e7 {
    public final String name;
    public final i_2 transportFactory;
    public final i_2 credentialsSource;

    public e7(String name, i_2 transportFactory, i_2 credentialsSource) {
        this.name = name;
        this.transportFactory = transportFactory;
        this.credentialsSource = credentialsSource;
    }
}
