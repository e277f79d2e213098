// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served here): a = clicked,
// b = dismissed, c = failed to show, d = impression, e = shown.
package f.e.b.b.a;

public abstract class l_2 {
    public void a() {
    }

    public void b() {
    }

    public void c(a adError) {
    }

    public void d() {
    }

    public void e() {
    }
}
