// Stand-in for the Bolts Continuation embedded in the AnchorFree VPN SDK (not served here).
package f.b.a;

public interface h {
    Object a(k_2 task) throws Exception;
}
