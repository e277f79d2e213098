// Stand-in for the AnchorFree VPN SDK's internal UnifiedSDK.update task (not served here): hands back the
// transport list (no transport is set up).
package f.b.f;

import java.util.List;
import java.util.concurrent.Callable;

public class g3 implements Callable<Object> {
    public final l7 settings;
    public final List transports;

    public g3(l7 settings, List transports) {
        this.settings = settings;
        this.transports = transports;
    }

    @Override
    public Object call() {
        return transports;
    }
}
