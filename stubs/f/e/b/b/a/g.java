// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): new g.a().build() gives an empty request.
package f.e.b.b.a;

public class g {
    public static class a {
        public g build() {
            return new g();
        }
    }
}
