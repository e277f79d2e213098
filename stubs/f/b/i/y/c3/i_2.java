// Stand-in for the AnchorFree VPN SDK's ClassSpec (not served here): names a class.
package f.b.i.y.c3;

public class i_2 {
    public final Class<?> clz;

    public i_2(Class<?> clz) {
        this.clz = clz;
    }

    public static i_2 b(Class<?> clz) {
        return new i_2(clz);
    }
}
