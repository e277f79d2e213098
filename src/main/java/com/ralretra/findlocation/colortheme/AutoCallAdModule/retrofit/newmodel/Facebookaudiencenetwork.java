/*
 * Holds the settings for the Facebookaudiencenetwork placement: a load type and a show status,
 * plus one id each for banner, interstitial, native, native banner and rewarded video ads. Every
 * value is a string that Gson fills from the key in its annotation.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Facebookaudiencenetwork {

    /**
     * The same two keys, ad_loadAdIdsType and ad_showAdStatus, appear in MyCustomAds, so code that
     * reads both sources can handle these two settings alike.
     */
    @SerializedName("ad_loadAdIdsType")
    private String adLoadAdIdsType;

    @SerializedName("ad_showAdStatus")
    private String adShowAdStatus;

    /**
     * Each id key ends in 1 and holds a single id per format; an absent key leaves that id null.
     */
    @SerializedName("Banner1")
    private String banner1;

    @SerializedName("Interstitial1")
    private String interstitial1;

    @SerializedName("Native1")
    private String native1;

    @SerializedName("NativeBanner1")
    private String nativeBanner1;

    @SerializedName("RewardedVideo1")
    private String rewardedVideo1;

    public String getAdLoadAdIdsType() {
        return adLoadAdIdsType;
    }

    public String getAdShowAdStatus() {
        return adShowAdStatus;
    }

    public String getBanner1() {
        return banner1;
    }

    public String getInterstitial1() {
        return interstitial1;
    }

    public String getNative1() {
        return native1;
    }

    public String getNativeBanner1() {
        return nativeBanner1;
    }

    public String getRewardedVideo1() {
        return rewardedVideo1;
    }

    public void setAdLoadAdIdsType(String adLoadAdIdsType) {
        this.adLoadAdIdsType = adLoadAdIdsType;
    }

    public void setAdShowAdStatus(String adShowAdStatus) {
        this.adShowAdStatus = adShowAdStatus;
    }

    public void setBanner1(String banner1) {
        this.banner1 = banner1;
    }

    public void setInterstitial1(String interstitial1) {
        this.interstitial1 = interstitial1;
    }

    public void setNative1(String native1) {
        this.native1 = native1;
    }

    public void setNativeBanner1(String nativeBanner1) {
        this.nativeBanner1 = nativeBanner1;
    }

    public void setRewardedVideo1(String rewardedVideo1) {
        this.rewardedVideo1 = rewardedVideo1;
    }
}
