/*
 * Describes one entry of the advertise list: an app to promote, with its ad id, format, banner,
 * logo, download value, name, package name, rating, short description and button label. All ten
 * fields are strings mapped from their JSON keys, so any value a caller treats as a number or link
 * has to be read from text.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Kept intact for reflection-based parsing; an absent key leaves its field null, and nothing here
 * checks values or fills in defaults.
 */
@Keep
public class AdvertiseListItem {

    @SerializedName("ad_id")
    private String adId;

    @SerializedName("app_AdFormat")
    private String appAdFormat;

    @SerializedName("app_banner")
    private String appBanner;

    @SerializedName("app_buttonName")
    private String appButtonName;

    @SerializedName("app_download")
    private String appDownload;

    @SerializedName("app_logo")
    private String appLogo;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_packageName")
    private String appPackageName;

    /**
     * Held as text, so a rating such as 4.5 arrives as "4.5" and must be parsed by whoever
     * displays or compares it.
     */
    @SerializedName("app_rating")
    private String appRating;

    /**
     * Only the annotation string has to match the server's key letter for letter; the field and
     * its accessors can be renamed without changing what is parsed.
     */
    @SerializedName("app_shortDecription")
    private String appShortDecription;

    public String getAdId() {
        return adId;
    }

    public String getAppAdFormat() {
        return appAdFormat;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppButtonName() {
        return appButtonName;
    }

    public String getAppDownload() {
        return appDownload;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppRating() {
        return appRating;
    }

    public String getAppShortDecription() {
        return appShortDecription;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppAdFormat(String appAdFormat) {
        this.appAdFormat = appAdFormat;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public void setAppButtonName(String appButtonName) {
        this.appButtonName = appButtonName;
    }

    public void setAppDownload(String appDownload) {
        this.appDownload = appDownload;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    public void setAppShortDecription(String appShortDecription) {
        this.appShortDecription = appShortDecription;
    }
}
