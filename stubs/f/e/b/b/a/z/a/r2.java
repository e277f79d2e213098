// Stand-in for the Google Mobile Ads SDK's internal MobileAds settings manager (not served here):
// what AdStartupTask's inlined MobileAds.initialize and TestDeviceConfigurator touch. d(Context)
// completes initialisation at once and calls every waiting listener.
package f.e.b.b.a.z.a;

import android.content.Context;

import f.e.b.b.a.p_2;
import f.e.b.b.a.y.c;

import java.util.ArrayList;
import java.util.List;

public class r2 {
    public static r2 instance;

    public final Object a_4 = new Object();
    public final List<c> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public s2 f_4;
    public p_2 g = new p_2(-1, -1, null, new ArrayList<String>());

    public static synchronized r2 b() {
        if (instance == null) {
            instance = new r2();
        }
        return instance;
    }

    public f.e.b.b.a.y.b a() {
        return new f.e.b.b.a.y.b();
    }

    public void e(Context context) {
        if (f_4 == null) {
            f_4 = new s2();
        }
    }

    public void d(Context context) {
        List<c> listeners;
        synchronized (a_4) {
            c = false;
            d = true;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (c listener : listeners) {
            listener.a(a());
        }
    }
}
