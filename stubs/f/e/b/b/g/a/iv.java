// Stand-in for the Google Mobile Ads SDK's internal flag constants (not served here): a is true, so
// initialisation runs through ce0.a (which runs it at once).
package f.e.b.b.g.a;

public class iv {
    public static final ht a = new ht(Boolean.TRUE);
    public static final ht b = new ht(Boolean.FALSE);
}
