// Stand-in for the Google Mobile Ads SDK's internal adapter creator (not served here): carries nothing.
package f.e.b.b.g.a;

public class q40 {
}
