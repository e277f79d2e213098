// Stand-in for the Google Mobile Ads SDK's internal second-executor initialisation Runnable (not served
// here): completes initialisation through r2.d, as n2 does.
package f.e.b.b.a.z.a;

import android.content.Context;

import f.e.b.b.a.y.c;

public class o2 extends n2 {
    public o2(r2 manager, Context context, c listener) {
        super(manager, context, listener);
    }
}
