/*
 * Holds one country's ad settings and its list of regions, forming the top of the country, region
 * and city tree under the extra data. Its type, screen, ad count, native ad color and visibility
 * values are strings that callers interpret.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CountryItem {

    @SerializedName("country_adcount")
    private String countryAdcount;

    @SerializedName("countrytype")
    private String countrytype;

    /**
     * Matched to the JSON key "county_screen", so the server must send that exact key for this
     * field to be filled.
     */
    @SerializedName("county_screen")
    private String countyScreen;

    @SerializedName("nativeadcolor")
    private String nativeadcolor;

    /**
     * Mapped from the capitalised key "Reigon"; each element is a ReigonItem with its own city
     * list, and an absent key leaves this null rather than empty.
     */
    @SerializedName("Reigon")
    private List<ReigonItem> reigon;

    @SerializedName("snative_visibility")
    private String snativeVisibility;

    public String getCountryAdcount() {
        return countryAdcount;
    }

    public String getCountrytype() {
        return countrytype;
    }

    public String getCountyScreen() {
        return countyScreen;
    }

    public String getNativeadcolor() {
        return nativeadcolor;
    }

    public List<ReigonItem> getReigon() {
        return reigon;
    }

    public String getSnativeVisibility() {
        return snativeVisibility;
    }

    public void setCountryAdcount(String countryAdcount) {
        this.countryAdcount = countryAdcount;
    }

    public void setCountrytype(String countrytype) {
        this.countrytype = countrytype;
    }

    public void setCountyScreen(String countyScreen) {
        this.countyScreen = countyScreen;
    }

    public void setNativeadcolor(String nativeadcolor) {
        this.nativeadcolor = nativeadcolor;
    }

    public void setReigon(List<ReigonItem> reigon) {
        this.reigon = reigon;
    }

    public void setSnativeVisibility(String snativeVisibility) {
        this.snativeVisibility = snativeVisibility;
    }
}
