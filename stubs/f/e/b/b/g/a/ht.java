// Stand-in for the Google Mobile Ads SDK's internal flag (not served here): e() = its value.
package f.e.b.b.g.a;

public class ht {
    public final Object value;

    public ht(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
