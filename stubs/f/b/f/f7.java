// Stand-in for the AnchorFree VPN SDK's internal initialiser (not served here): nothing to set up.
package f.b.f;

public class f7 {
    public static void c() {
    }
}
