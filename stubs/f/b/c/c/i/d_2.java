// Stand-in for the AnchorFree VPN SDK's User (not served here): the login result, carries nothing.
package f.b.c.c.i;

public class d_2 {
}
