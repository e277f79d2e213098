package app.ads;

import f.b.c.c.f.d_2;

import java.util.Arrays;
import java.util.List;

public class AdConfig {
    /**
     * Arrays.asList returns a fixed-size list, so add or remove throws. Entries can only be
     * replaced.
     */
    public static List<d_2> countryCodes = Arrays.asList(
            new d_2("ca"), new d_2("us"), new d_2("gb"),
            new d_2("sg"), new d_2("in"), new d_2("id"),
            new d_2("de"), new d_2("no"), new d_2("hk"),
            new d_2("ru"), new d_2("jp"), new d_2("dk"),
            new d_2("ua"), new d_2("fr"), new d_2("br"),
            new d_2("se"), new d_2("ie"), new d_2("ch"),
            new d_2("it"), new d_2("mx"), new d_2("es"),
            new d_2("ar"), new d_2("au"), new d_2("cz"),
            new d_2("ro"), new d_2("tr"), new d_2("nl")
    );

    /**
     * This is set to 1 by the first failure in DataActivityLauncher and reset to 0 on success.
     */
    public static int shownFlag = 0;
}
