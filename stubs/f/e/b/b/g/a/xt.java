// Stand-in for the Google Mobile Ads SDK's internal flag definitions (not served here).
package f.e.b.b.g.a;

import android.content.Context;

public class xt {
    public static final ht H7 = new ht(Boolean.TRUE);

    public static void c(Context context) {
    }
}
