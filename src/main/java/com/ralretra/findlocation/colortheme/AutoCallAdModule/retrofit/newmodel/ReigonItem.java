/*
 * Holds one region inside a country: its name, screen value, ad count, native ad color, visibility
 * flag and the list of cities below it. Values are strings mapped by Gson from the annotated keys.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ReigonItem {

    /**
     * Each CityItem in the list repeats the screen, ad count, color and visibility keys for a
     * single city; the list is null when the key is absent.
     */
    @SerializedName("city")
    private List<CityItem> city;

    @SerializedName("nativeadcolor")
    private String nativeadcolor;

    /**
     * Keys at this level are not spelled alike: region_name, reigon_screen and reigontype_adcount
     * must each match the server exactly as written here.
     */
    @SerializedName("region_name")
    private String regionName;

    @SerializedName("reigon_screen")
    private String reigonScreen;

    @SerializedName("reigontype_adcount")
    private String reigontypeAdcount;

    @SerializedName("snative_visibility")
    private String snativeVisibility;

    public List<CityItem> getCity() {
        return city;
    }

    public String getNativeadcolor() {
        return nativeadcolor;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getReigonScreen() {
        return reigonScreen;
    }

    public String getReigontypeAdcount() {
        return reigontypeAdcount;
    }

    public String getSnativeVisibility() {
        return snativeVisibility;
    }

    public void setCity(List<CityItem> city) {
        this.city = city;
    }

    public void setNativeadcolor(String nativeadcolor) {
        this.nativeadcolor = nativeadcolor;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setReigonScreen(String reigonScreen) {
        this.reigonScreen = reigonScreen;
    }

    public void setReigontypeAdcount(String reigontypeAdcount) {
        this.reigontypeAdcount = reigontypeAdcount;
    }

    public void setSnativeVisibility(String snativeVisibility) {
        this.snativeVisibility = snativeVisibility;
    }
}
