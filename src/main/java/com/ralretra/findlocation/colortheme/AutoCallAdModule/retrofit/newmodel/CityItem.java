/*
 * Holds the settings for one city, the innermost level of the country, region and city tree, with
 * its name, screen value, ad count, native ad color and visibility flag, all kept as strings.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CityItem {

    /**
     * Stored as a string even though it names a count, so the caller converts it and must handle a
     * null or non-numeric value.
     */
    @SerializedName("city_adcount")
    private String cityAdcount;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("city_screen")
    private String cityScreen;

    /**
     * The same key appears at region and country level, so each level of the tree can carry its
     * own value.
     */
    @SerializedName("nativeadcolor")
    private String nativeadcolor;

    @SerializedName("snative_visibility")
    private String snativeVisibility;

    public String getCityAdcount() {
        return cityAdcount;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityScreen() {
        return cityScreen;
    }

    public String getNativeadcolor() {
        return nativeadcolor;
    }

    public String getSnativeVisibility() {
        return snativeVisibility;
    }

    public void setCityAdcount(String cityAdcount) {
        this.cityAdcount = cityAdcount;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityScreen(String cityScreen) {
        this.cityScreen = cityScreen;
    }

    public void setNativeadcolor(String nativeadcolor) {
        this.nativeadcolor = nativeadcolor;
    }

    public void setSnativeVisibility(String snativeVisibility) {
        this.snativeVisibility = snativeVisibility;
    }
}
