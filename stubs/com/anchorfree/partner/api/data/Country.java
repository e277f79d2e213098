// Stand-in for the AnchorFree VPN SDK's Country (not served here): a country code.
package com.anchorfree.partner.api.data;

public class Country {
    public final String country;

    public Country(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
