// Stand-in for the AnchorFree VPN SDK's Country (not served here): a country code.
package f.b.c.c.f;

public class d_2 {
    public final String country;

    public d_2(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
