// Stand-in for the AnchorFree VPN SDK's VpnException (not served here).
package f.b.i.p;

public class n_2 extends Exception {
    public n_2(String message) {
        super(message);
    }
}
