// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served here): carries nothing.
package f.e.b.b.a.y;

public class b {
}
