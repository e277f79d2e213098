// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served here).
package f.e.b.b.a.y;

public interface c {
    void a(b status);
}
