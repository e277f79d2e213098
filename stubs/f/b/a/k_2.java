// Stand-in for the Bolts Task embedded in the AnchorFree VPN SDK (not served here): a = Task.call,
// e = continueWith; runs on the executors given (the SDK stand-in's run at once).
package f.b.a;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class k_2 {
    public Object result;
    public Exception error;

    public static k_2 a(final Callable<?> callable, Executor executor) {
        final k_2 task = new k_2();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.result = callable.call();
                } catch (Exception e) {
                    task.error = e;
                }
            }
        });
        return task;
    }

    public k_2 e(final h continuation, Executor executor, Object cancellationToken) {
        final k_2 next = new k_2();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    next.result = continuation.a(k_2.this);
                } catch (Exception e) {
                    next.error = e;
                }
            }
        });
        return next;
    }
}
