/*
 * Holds only the load type and show status for the custom ad source. Both are strings read from
 * the JSON keys ad_loadAdIdsType and ad_showAdStatus, and each is left null when its key is
 * missing.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MyCustomAds {

    @SerializedName("ad_loadAdIdsType")
    private String adLoadAdIdsType;

    @SerializedName("ad_showAdStatus")
    private String adShowAdStatus;

    public String getAdLoadAdIdsType() {
        return adLoadAdIdsType;
    }

    public String getAdShowAdStatus() {
        return adShowAdStatus;
    }

    public void setAdLoadAdIdsType(String adLoadAdIdsType) {
        this.adLoadAdIdsType = adLoadAdIdsType;
    }

    public void setAdShowAdStatus(String adShowAdStatus) {
        this.adShowAdStatus = adShowAdStatus;
    }
}
