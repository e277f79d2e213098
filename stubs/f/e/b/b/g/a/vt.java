// Stand-in for the Google Mobile Ads SDK's internal flag reader (not served here): a(flag) = its value.
package f.e.b.b.g.a;

public class vt {
    public Object a(Object flag) {
        return ((ht) flag).e();
    }
}
