// Stand-in for the AnchorFree VPN SDK's internal continuation that reports a task's end to a
// CompletableCallback (not served here).
package f.b.f;

import bolts.Continuation;
import bolts.Task;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

public class p3 implements Continuation<Object, Object> {
    public final CompletableCallback callback;

    public p3(CompletableCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.getError() != null) {
            callback.error(new VpnException(task.getError().getMessage()));
        } else {
            callback.complete();
        }
        return null;
    }
}
