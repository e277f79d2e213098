// Stand-in for the Google Mobile Ads SDK's internal client-side holder (not served here): u.d.c reads flags.
package f.e.b.b.a.z.a;

import f.e.b.b.g.a.vt;

public class u {
    public static final u d = new u();

    public final vt c = new vt();
}
