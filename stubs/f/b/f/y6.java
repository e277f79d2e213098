// Stand-in for the AnchorFree VPN SDK's SessionInfo (not served here): carries nothing.
package f.b.f;

public class y6 {
}
