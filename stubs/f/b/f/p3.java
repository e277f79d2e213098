// Stand-in for the AnchorFree VPN SDK's internal continuation that reports a task's end to a
// CompletableCallback (not served here).
package f.b.f;

import bolts.Continuation;
import bolts.Task;
import f.b.i.p.n_2;

public class p3 implements Continuation<Object, Object> {
    public final f.b.i.n.b callback;

    public p3(f.b.i.n.b callback) {
        this.callback = callback;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.getError() != null) {
            callback.a(new n_2(task.getError().getMessage()));
        } else {
            callback.b();
        }
        return null;
    }
}
