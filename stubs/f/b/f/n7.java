// Stand-in for the AnchorFree VPN SDK's internal logger settings (not served here): c = setLoggingLevel.
package f.b.f;

public class n7 {
    public int level;

    public void c(int level) {
        this.level = level;
    }
}
