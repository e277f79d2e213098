// Stand-in for the AnchorFree VPN SDK's AuthMethod (not served here): the method name, e.g. "anonymous".
package f.b.c.c.d;

public class a {
    public final String type;

    public a(String type) {
        this.type = type;
    }
}
