// Stand-in for the AnchorFree VPN SDK's internal singleton (not served here): settings i, executor l.
package f.b.f;

import java.util.concurrent.Executor;

public class m7 {
    public static final Executor l = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
    public static m7 instance;

    public final l7 i = new l7();

    public static synchronized m7 c() {
        if (instance == null) {
            instance = new m7();
        }
        return instance;
    }
}
