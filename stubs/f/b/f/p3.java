// Stand-in for the AnchorFree VPN SDK's internal continuation that reports a task's end to a
// CompletableCallback (not served here).
package f.b.f;

import f.b.a.h;
import f.b.a.k_2;
import f.b.i.p.n_2;

public class p3 implements h {
    public final f.b.i.n.b callback;

    public p3(f.b.i.n.b callback) {
        this.callback = callback;
    }

    @Override
    public Object a(k_2 task) {
        if (task.error != null) {
            callback.a(new n_2(task.error.getMessage()));
        } else {
            callback.b();
        }
        return null;
    }
}
