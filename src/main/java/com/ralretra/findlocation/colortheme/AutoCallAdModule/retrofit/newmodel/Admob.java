/*
 * Holds ad unit identifiers and two ad-level status values that Gson reads from a JSON object, one
 * String field per key named in @SerializedName. The numbered families are separate fields rather
 * than lists: Native1 to Native5, Interstitial1 to Interstitial6, RewardedInterstitial1 to
 * RewardedInterstitial5 and AppOpen1 to AppOpen5. A caller that wants to walk through a family
 * must call each getter by name. Missing keys leave their fields null, and the accessors neither
 * validate nor transform anything.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Admob {

    /**
     * AppID is read as text. It is not checked for null or for format before callers use it.
     */
    @SerializedName("AppID")
    private String appID;
    @SerializedName("Native1")
    private String native1;
    @SerializedName("Native2")
    private String native2;
    @SerializedName("Native3")
    private String native3;
    @SerializedName("Native4")
    private String native4;
    @SerializedName("Native5")
    private String native5;
    @SerializedName("Interstitial1")
    private String interstitial1;
    @SerializedName("Interstitial2")
    private String interstitial2;
    @SerializedName("Interstitial3")
    private String interstitial3;
    @SerializedName("Interstitial4")
    private String interstitial4;
    @SerializedName("Interstitial5")
    private String interstitial5;
    @SerializedName("Interstitial6")
    private String interstitial6;
    @SerializedName("Banner1")
    private String banner1;
    @SerializedName("RewardedVideo1")
    private String rewardedVideo1;
    @SerializedName("RewardedInterstitial1")
    private String rewardedInterstitial1;
    @SerializedName("RewardedInterstitial2")
    private String rewardedInterstitial2;
    @SerializedName("RewardedInterstitial3")
    private String rewardedInterstitial3;
    @SerializedName("RewardedInterstitial4")
    private String rewardedInterstitial4;
    @SerializedName("RewardedInterstitial5")
    private String rewardedInterstitial5;
    @SerializedName("AppOpen1")
    private String appOpen1;
    @SerializedName("AppOpen2")
    private String appOpen2;
    @SerializedName("AppOpen3")
    private String appOpen3;
    @SerializedName("AppOpen4")
    private String appOpen4;
    @SerializedName("AppOpen5")
    private String appOpen5;
    /**
     * ad_showAdStatus and ad_loadAdIdsType keep the ad_ prefix only in their JSON keys; the Java
     * names drop it.
     */
    @SerializedName("ad_showAdStatus")
    private String adShowAdStatus;
    @SerializedName("ad_loadAdIdsType")
    private String adLoadAdIdsType;


    /**
     * Returns the stored value unchanged, or null if the key was absent from the parsed JSON.
     * Every other getter in this class behaves the same way.
     */
    public String getAppID() {
        return appID;
    }

    /**
     * Assigns without validation, accepting null. Every other setter here behaves the same way,
     * and the last call wins.
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getNative1() {
        return native1;
    }

    public void setNative1(String native1) {
        this.native1 = native1;
    }

    public String getNative2() {
        return native2;
    }

    public void setNative2(String native2) {
        this.native2 = native2;
    }

    public String getNative3() {
        return native3;
    }

    public void setNative3(String native3) {
        this.native3 = native3;
    }

    public String getNative4() {
        return native4;
    }

    public void setNative4(String native4) {
        this.native4 = native4;
    }

    public String getNative5() {
        return native5;
    }

    public void setNative5(String native5) {
        this.native5 = native5;
    }

    public String getInterstitial1() {
        return interstitial1;
    }

    public void setInterstitial1(String interstitial1) {
        this.interstitial1 = interstitial1;
    }

    public String getInterstitial2() {
        return interstitial2;
    }

    public void setInterstitial2(String interstitial2) {
        this.interstitial2 = interstitial2;
    }

    public String getInterstitial3() {
        return interstitial3;
    }

    public void setInterstitial3(String interstitial3) {
        this.interstitial3 = interstitial3;
    }

    public String getInterstitial4() {
        return interstitial4;
    }

    public void setInterstitial4(String interstitial4) {
        this.interstitial4 = interstitial4;
    }

    public String getInterstitial5() {
        return interstitial5;
    }

    public void setInterstitial5(String interstitial5) {
        this.interstitial5 = interstitial5;
    }

    /**
     * Interstitial6 has no counterpart in the Native, RewardedInterstitial or AppOpen families,
     * which stop at five.
     */
    public String getInterstitial6() {
        return interstitial6;
    }

    public void setInterstitial6(String interstitial6) {
        this.interstitial6 = interstitial6;
    }

    public String getBanner1() {
        return banner1;
    }

    public void setBanner1(String banner1) {
        this.banner1 = banner1;
    }

    public String getRewardedVideo1() {
        return rewardedVideo1;
    }

    public void setRewardedVideo1(String rewardedVideo1) {
        this.rewardedVideo1 = rewardedVideo1;
    }

    public String getRewardedInterstitial1() {
        return rewardedInterstitial1;
    }

    public void setRewardedInterstitial1(String rewardedInterstitial1) {
        this.rewardedInterstitial1 = rewardedInterstitial1;
    }

    public String getRewardedInterstitial2() {
        return rewardedInterstitial2;
    }

    public void setRewardedInterstitial2(String rewardedInterstitial2) {
        this.rewardedInterstitial2 = rewardedInterstitial2;
    }

    public String getRewardedInterstitial3() {
        return rewardedInterstitial3;
    }

    public void setRewardedInterstitial3(String rewardedInterstitial3) {
        this.rewardedInterstitial3 = rewardedInterstitial3;
    }

    public String getRewardedInterstitial4() {
        return rewardedInterstitial4;
    }

    public void setRewardedInterstitial4(String rewardedInterstitial4) {
        this.rewardedInterstitial4 = rewardedInterstitial4;
    }

    public String getRewardedInterstitial5() {
        return rewardedInterstitial5;
    }

    public void setRewardedInterstitial5(String rewardedInterstitial5) {
        this.rewardedInterstitial5 = rewardedInterstitial5;
    }

    public String getAppOpen1() {
        return appOpen1;
    }

    public void setAppOpen1(String appOpen1) {
        this.appOpen1 = appOpen1;
    }

    public String getAppOpen2() {
        return appOpen2;
    }

    public void setAppOpen2(String appOpen2) {
        this.appOpen2 = appOpen2;
    }

    public String getAppOpen3() {
        return appOpen3;
    }

    public void setAppOpen3(String appOpen3) {
        this.appOpen3 = appOpen3;
    }

    public String getAppOpen4() {
        return appOpen4;
    }

    public void setAppOpen4(String appOpen4) {
        this.appOpen4 = appOpen4;
    }

    public String getAppOpen5() {
        return appOpen5;
    }

    public void setAppOpen5(String appOpen5) {
        this.appOpen5 = appOpen5;
    }

    /**
     * Returned as a raw string. A caller comparing it should compare text, for example with equals
     * called on a constant, so that a null value does not throw.
     */
    public String getAdShowAdStatus() {
        return adShowAdStatus;
    }

    public void setAdShowAdStatus(String adShowAdStatus) {
        this.adShowAdStatus = adShowAdStatus;
    }

    public String getAdLoadAdIdsType() {
        return adLoadAdIdsType;
    }

    /**
     * The class has no declared constructor, so Gson builds it through the implicit no-argument
     * one and then fills each field whose key appears in the JSON.
     */
    public void setAdLoadAdIdsType(String adLoadAdIdsType) {
        this.adLoadAdIdsType = adLoadAdIdsType;
    }
}
