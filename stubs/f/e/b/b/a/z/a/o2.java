// Stand-in for the Google Mobile Ads SDK's internal second-executor initialisation Runnable (not served
// here): completes initialisation through r2.d.
package f.e.b.b.a.z.a;

import android.content.Context;

import f.e.b.b.a.y.c;

public class o2 implements Runnable {
    public final r2 manager;
    public final Context context;
    public final c listener;

    public o2(r2 manager, Context context, c listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
