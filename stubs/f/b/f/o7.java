// Stand-in for the AnchorFree VPN SDK's VPN interface (not served here): i4 implements it.
package f.b.f;

public interface o7 {
}
