// Stand-in for the AnchorFree VPN SDK's internal settings holder (not served here): b_3 runs tasks at once.
package f.b.f;

import java.util.concurrent.Executor;

public class l7 {
    public final Executor b_3 = m7.l;
}
