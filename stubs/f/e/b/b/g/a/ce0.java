// Stand-in for the Google Mobile Ads SDK's internal executors (not served here): both run the task at once.
package f.e.b.b.g.a;

import java.util.concurrent.Executor;

public class ce0 {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public static final Executor b = a;
}
