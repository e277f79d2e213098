/*
 * Holds static state shared across the ads package: a fixed list of Country entries, and a counter
 * that lets DataActivityLauncher's failure path run once per success.
 */
package app.ads;

import com.anchorfree.partner.api.data.Country;

import java.util.Arrays;
import java.util.List;

public class AdConfig {
    /**
     * Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException, but the public, non-final field can be replaced outright.
     */
    public static List<Country> countryCodes = Arrays.asList(
            new Country("ca"), new Country("us"), new Country("gb"),
            new Country("sg"), new Country("in"), new Country("id"),
            new Country("de"), new Country("no"), new Country("hk"),
            new Country("ru"), new Country("jp"), new Country("dk"),
            new Country("ua"), new Country("fr"), new Country("br"),
            new Country("se"), new Country("ie"), new Country("ch"),
            new Country("it"), new Country("mx"), new Country("es"),
            new Country("ar"), new Country("au"), new Country("cz"),
            new Country("ro"), new Country("tr"), new Country("nl")
    );

    /**
     * Set to 1 on the first failure and back to 0 on success.
     */
    public static int shownFlag = 0;
}
