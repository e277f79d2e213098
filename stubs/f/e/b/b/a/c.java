// Stand-in for the Google Mobile Ads SDK's AdListener (not served here): c(error) = onAdFailedToLoad.
package f.e.b.b.a;

public abstract class c {
    public void c(m_2 error) {
    }
}
