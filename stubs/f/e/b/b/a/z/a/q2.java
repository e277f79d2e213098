// Stand-in for the Google Mobile Ads SDK's internal init-complete binder callback (not served here).
package f.e.b.b.a.z.a;

public class q2 {
    public final r2 manager;

    public q2(r2 manager) {
        this.manager = manager;
    }
}
