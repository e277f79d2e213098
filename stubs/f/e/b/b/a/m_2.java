// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served here): the error a failed load reports.
package f.e.b.b.a;

public class m_2 extends a {
    public m_2(int code, String message) {
        super(code, message);
    }
}
