/*
 * Holds one flat record of remote settings that Gson fills from a JSON object. Each key is matched
 * to a field through its @SerializedName annotation, not through the Java field name. Every value
 * is typed as String, including ones that look like counts, colors, flags, version codes or URLs,
 * so any parsing into numbers, booleans or colors has to happen in the caller. A key that is
 * absent from the JSON leaves its field null, and the getters return that null unchanged. The
 * getters and setters only read and write fields, with no validation, conversion or required call
 * order.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class APPSETTINGS {

    /**
     * The JSON key in the annotation decides the mapping, not the field name. Renaming countryName
     * is harmless, but editing the quoted key breaks that value silently: Gson simply leaves the
     * field null and raises no error.
     */
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("CountryTarget")
    private String countryTarget;
    @SerializedName("SelectedCountry")
    private String selectedCountry;
    /**
     * bot, ip and vpn are stored exactly as received. This class gives them no meaning and does
     * not check their contents or whether they are present.
     */
    @SerializedName("bot")
    private String bot;
    @SerializedName("ip")
    private String ip;
    @SerializedName("vpn")
    private String vpn;
    @SerializedName("SplashAppOpen")
    private String splashAppOpen;
    @SerializedName("BackAd")
    private String backAd;
    /**
     * The JSON key is StopAdd with a double d, and the field and accessors keep that spelling.
     * Keys are matched exactly, including case, so stopadd or StopAd in the payload would leave
     * this field null.
     */
    @SerializedName("StopAdd")
    private String stopAdd;
    @SerializedName("StopApp")
    private String stopApp;
    @SerializedName("Preload")
    private String preload;
    @SerializedName("autoclick")
    private String autoclick;
    @SerializedName("anim")
    private String anim;
    @SerializedName("SmallNativeButtonUp")
    private String smallNativeButtonUp;
    @SerializedName("SmallNativeVisibility")
    private String smallNativeVisibility;
    /**
     * Color-like values such as NativeColor1, NativeColor2, NativeTextColor and
     * NativeBackgroundColor are kept as plain text. Nothing here checks their format, so any
     * conversion to a color value must cope with null or malformed input on its own.
     */
    @SerializedName("NativeColor1")
    private String nativeColor1;
    @SerializedName("NativeColor2")
    private String nativeColor2;
    @SerializedName("NativeTextColor")
    private String nativeTextColor;
    @SerializedName("NativeBlink1")
    private String nativeBlink1;
    @SerializedName("NativeBlink2")
    private String nativeBlink2;
    @SerializedName("NativeBackgroundColor")
    private String nativeBackgroundColor;
    @SerializedName("NativeAdColor")
    private String nativeAdColor;
    /**
     * BaseURL and MainApi are unchecked strings. Nothing in this class ensures that they are
     * non-null or well formed before a caller uses them.
     */
    @SerializedName("BaseURL")
    private String baseURL;
    @SerializedName("MainApi")
    private String mainApi;
    @SerializedName("BothVpn")
    private String bothVpn;
    @SerializedName("AppOpenAfterVpn")
    private String appOpenAfterVpn;
    @SerializedName("wookoo")
    private String wookoo;
    /**
     * The key and the field both use the spelling CarriarID, and so do getCarriarID and
     * setCarriarID. The server payload and the annotation must keep that exact spelling for the
     * value to load.
     */
    @SerializedName("CarriarID")
    private String carriarID;
    /**
     * username, webhost, password, etroom, etsignal and server1 to server3 are public. Other code
     * can read or assign them directly as well as through their getters and setters, and both
     * routes touch the same field.
     */
    @SerializedName("username")
    public String username;
    /**
     * rewarded_count and interstitial_count arrive as strings. A caller turning them into numbers
     * must handle bad input: Integer.parseInt throws NumberFormatException for null or for text
     * such as 3a.
     */
    @SerializedName("rewarded_count")
    private String rewardedCount;
    @SerializedName("interstitial_count")
    private String interstitialCount;
    @SerializedName("webhost")
    public String webhost;
    @SerializedName("password")
    public String password;
    @SerializedName("etroom")
    public String etroom;
    @SerializedName("etsignal")
    public String etsignal;
    @SerializedName("server1")
    public String server1;
    @SerializedName("server2")
    public String server2;
    @SerializedName("server3")
    public String server3;
    /**
     * sc1, sc2 and sc3 are private and reachable only through their accessors, unlike the public
     * server1 to server3 declared just above them.
     */
    @SerializedName("sc1")
    private String sc1;
    @SerializedName("sc2")
    private String sc2;
    @SerializedName("sc3")
    private String sc3;
    /**
     * From here on, the JSON keys carry an app_ prefix and use underscores. The Java names drop
     * the prefix and switch to camel case; for example, app_privacyPolicyLink maps to
     * appPrivacyPolicyLink.
     */
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_packageName")
    private String appPackageName;
    @SerializedName("app_status")
    private String appStatus;
    @SerializedName("app_accountName")
    private String appAccountName;
    @SerializedName("app_accountLink")
    private String appAccountLink;
    @SerializedName("app_privacyPolicyLink")
    private String appPrivacyPolicyLink;
    @SerializedName("app_logo")
    private String appLogo;
    @SerializedName("app_howShowAd")
    private String appHowShowAd;
    /**
     * app_versionCode is a String, so comparing it with an installed version code needs a numeric
     * parse first. Comparing the strings directly would give the wrong order: "10".compareTo("9")
     * is negative, so 10 would rank below 9.
     */
    @SerializedName("app_versionCode")
    private String appVersionCode;
    @SerializedName("app_needInternet")
    private String appNeedInternet;
    @SerializedName("app_redirectOtherAppStatus")
    private String appRedirectOtherAppStatus;
    @SerializedName("app_adShowStatus")
    private String appAdShowStatus;
    @SerializedName("app_newPackageName")
    private String appNewPackageName;
    @SerializedName("app_updateAppDialogStatus")
    private String appUpdateAppDialogStatus;
    @SerializedName("app_dialogBeforeAdShow")
    private String appDialogBeforeAdShow;
    /**
     * The key spells alernate without a t, and the field and accessors copy that spelling.
     * Correcting only the annotation text would stop this value from loading, because the server
     * key would no longer match.
     */
    @SerializedName("app_alernateAdShow")
    private String appAlernateAdShow;
    /**
     * app_mainClickCntSwAd and app_innerClickCntSwAd are also strings. Any counter logic built on
     * them must parse them first and decide what to do when they are null.
     */
    @SerializedName("app_mainClickCntSwAd")
    private String appMainClickCntSwAd;
    @SerializedName("app_innerClickCntSwAd")
    private String appInnerClickCntSwAd;
    @SerializedName("app_AppOpenAdStatus")
    private String appAppOpenAdStatus;
    /**
     * app_adPlatformSequence has Interstitial, Banner and Native variants below, each paired with
     * matching alernateAdShow and howShowAd keys. The base trio and every variant are separate
     * fields, so setting one never changes another, and a missing variant stays null rather than
     * falling back to the base value.
     */
    @SerializedName("app_adPlatformSequence")
    private String appAdPlatformSequence;
    @SerializedName("app_alernateAdShowInterstitial")
    private String appAlernateAdShowInterstitial;
    @SerializedName("app_howShowAdInterstitial")
    private String appHowShowAdInterstitial;
    @SerializedName("app_adPlatformSequenceInterstitial")
    private String appAdPlatformSequenceInterstitial;
    @SerializedName("app_alernateAdShowBanner")
    private String appAlernateAdShowBanner;
    @SerializedName("app_howShowAdBanner")
    private String appHowShowAdBanner;
    @SerializedName("app_adPlatformSequenceBanner")
    private String appAdPlatformSequenceBanner;
    @SerializedName("app_alernateAdShowNative")
    private String appAlernateAdShowNative;
    @SerializedName("app_howShowAdNative")
    private String appHowShowAdNative;
    @SerializedName("app_adPlatformSequenceNative")
    private String appAdPlatformSequenceNative;


    /**
     * Like every getter in this class, this returns the stored value as is. The result is null
     * when the key was missing from the JSON or was never set.
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * Like every setter in this class, this overwrites the field without checks. null is accepted,
     * and a later call replaces an earlier one.
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryTarget() {
        return countryTarget;
    }

    public void setCountryTarget(String countryTarget) {
        this.countryTarget = countryTarget;
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public String getBot() {
        return bot;
    }

    public void setBot(String bot) {
        this.bot = bot;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVpn() {
        return vpn;
    }

    public void setVpn(String vpn) {
        this.vpn = vpn;
    }

    public String getSplashAppOpen() {
        return splashAppOpen;
    }

    public void setSplashAppOpen(String splashAppOpen) {
        this.splashAppOpen = splashAppOpen;
    }

    public String getBackAd() {
        return backAd;
    }

    public void setBackAd(String backAd) {
        this.backAd = backAd;
    }

    public String getStopAdd() {
        return stopAdd;
    }

    public void setStopAdd(String stopAdd) {
        this.stopAdd = stopAdd;
    }

    public String getStopApp() {
        return stopApp;
    }

    public void setStopApp(String stopApp) {
        this.stopApp = stopApp;
    }

    public String getPreload() {
        return preload;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public String getAutoclick() {
        return autoclick;
    }

    public void setAutoclick(String autoclick) {
        this.autoclick = autoclick;
    }

    public String getAnim() {
        return anim;
    }

    public void setAnim(String anim) {
        this.anim = anim;
    }

    public String getSmallNativeButtonUp() {
        return smallNativeButtonUp;
    }

    public void setSmallNativeButtonUp(String smallNativeButtonUp) {
        this.smallNativeButtonUp = smallNativeButtonUp;
    }

    public String getSmallNativeVisibility() {
        return smallNativeVisibility;
    }

    public void setSmallNativeVisibility(String smallNativeVisibility) {
        this.smallNativeVisibility = smallNativeVisibility;
    }

    public String getNativeColor1() {
        return nativeColor1;
    }

    public void setNativeColor1(String nativeColor1) {
        this.nativeColor1 = nativeColor1;
    }

    public String getNativeColor2() {
        return nativeColor2;
    }

    public void setNativeColor2(String nativeColor2) {
        this.nativeColor2 = nativeColor2;
    }

    public String getNativeTextColor() {
        return nativeTextColor;
    }

    public void setNativeTextColor(String nativeTextColor) {
        this.nativeTextColor = nativeTextColor;
    }

    public String getNativeBlink1() {
        return nativeBlink1;
    }

    public void setNativeBlink1(String nativeBlink1) {
        this.nativeBlink1 = nativeBlink1;
    }

    public String getNativeBlink2() {
        return nativeBlink2;
    }

    public void setNativeBlink2(String nativeBlink2) {
        this.nativeBlink2 = nativeBlink2;
    }

    public String getNativeBackgroundColor() {
        return nativeBackgroundColor;
    }

    public void setNativeBackgroundColor(String nativeBackgroundColor) {
        this.nativeBackgroundColor = nativeBackgroundColor;
    }

    public String getNativeAdColor() {
        return nativeAdColor;
    }

    public void setNativeAdColor(String nativeAdColor) {
        this.nativeAdColor = nativeAdColor;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getMainApi() {
        return mainApi;
    }

    public void setMainApi(String mainApi) {
        this.mainApi = mainApi;
    }

    public String getBothVpn() {
        return bothVpn;
    }

    public void setBothVpn(String bothVpn) {
        this.bothVpn = bothVpn;
    }

    public String getAppOpenAfterVpn() {
        return appOpenAfterVpn;
    }

    public void setAppOpenAfterVpn(String appOpenAfterVpn) {
        this.appOpenAfterVpn = appOpenAfterVpn;
    }

    public String getWookoo() {
        return wookoo;
    }

    public void setWookoo(String wookoo) {
        this.wookoo = wookoo;
    }

    public String getCarriarID() {
        return carriarID;
    }

    public void setCarriarID(String carriarID) {
        this.carriarID = carriarID;
    }

    /**
     * The field behind this getter is public, so the value returned is whichever write came last,
     * whether it went through setUsername or through a direct assignment.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRewardedCount() {
        return rewardedCount;
    }

    public void setRewardedCount(String rewardedCount) {
        this.rewardedCount = rewardedCount;
    }

    public String getInterstitialCount() {
        return interstitialCount;
    }

    public void setInterstitialCount(String interstitialCount) {
        this.interstitialCount = interstitialCount;
    }

    public String getWebhost() {
        return webhost;
    }

    public void setWebhost(String webhost) {
        this.webhost = webhost;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEtroom() {
        return etroom;
    }

    public void setEtroom(String etroom) {
        this.etroom = etroom;
    }

    public String getEtsignal() {
        return etsignal;
    }

    public void setEtsignal(String etsignal) {
        this.etsignal = etsignal;
    }

    public String getServer1() {
        return server1;
    }

    public void setServer1(String server1) {
        this.server1 = server1;
    }

    public String getServer2() {
        return server2;
    }

    public void setServer2(String server2) {
        this.server2 = server2;
    }

    public String getServer3() {
        return server3;
    }

    public void setServer3(String server3) {
        this.server3 = server3;
    }

    public String getSc1() {
        return sc1;
    }

    public void setSc1(String sc1) {
        this.sc1 = sc1;
    }

    public String getSc2() {
        return sc2;
    }

    public void setSc2(String sc2) {
        this.sc2 = sc2;
    }

    public String getSc3() {
        return sc3;
    }

    public void setSc3(String sc3) {
        this.sc3 = sc3;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getAppAccountName() {
        return appAccountName;
    }

    public void setAppAccountName(String appAccountName) {
        this.appAccountName = appAccountName;
    }

    public String getAppAccountLink() {
        return appAccountLink;
    }

    public void setAppAccountLink(String appAccountLink) {
        this.appAccountLink = appAccountLink;
    }

    public String getAppPrivacyPolicyLink() {
        return appPrivacyPolicyLink;
    }

    public void setAppPrivacyPolicyLink(String appPrivacyPolicyLink) {
        this.appPrivacyPolicyLink = appPrivacyPolicyLink;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppHowShowAd() {
        return appHowShowAd;
    }

    public void setAppHowShowAd(String appHowShowAd) {
        this.appHowShowAd = appHowShowAd;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppNeedInternet() {
        return appNeedInternet;
    }

    public void setAppNeedInternet(String appNeedInternet) {
        this.appNeedInternet = appNeedInternet;
    }

    public String getAppRedirectOtherAppStatus() {
        return appRedirectOtherAppStatus;
    }

    public void setAppRedirectOtherAppStatus(String appRedirectOtherAppStatus) {
        this.appRedirectOtherAppStatus = appRedirectOtherAppStatus;
    }

    public String getAppAdShowStatus() {
        return appAdShowStatus;
    }

    public void setAppAdShowStatus(String appAdShowStatus) {
        this.appAdShowStatus = appAdShowStatus;
    }

    public String getAppNewPackageName() {
        return appNewPackageName;
    }

    public void setAppNewPackageName(String appNewPackageName) {
        this.appNewPackageName = appNewPackageName;
    }

    public String getAppUpdateAppDialogStatus() {
        return appUpdateAppDialogStatus;
    }

    public void setAppUpdateAppDialogStatus(String appUpdateAppDialogStatus) {
        this.appUpdateAppDialogStatus = appUpdateAppDialogStatus;
    }

    public String getAppDialogBeforeAdShow() {
        return appDialogBeforeAdShow;
    }

    public void setAppDialogBeforeAdShow(String appDialogBeforeAdShow) {
        this.appDialogBeforeAdShow = appDialogBeforeAdShow;
    }

    public String getAppAlernateAdShow() {
        return appAlernateAdShow;
    }

    public void setAppAlernateAdShow(String appAlernateAdShow) {
        this.appAlernateAdShow = appAlernateAdShow;
    }

    public String getAppMainClickCntSwAd() {
        return appMainClickCntSwAd;
    }

    public void setAppMainClickCntSwAd(String appMainClickCntSwAd) {
        this.appMainClickCntSwAd = appMainClickCntSwAd;
    }

    public String getAppInnerClickCntSwAd() {
        return appInnerClickCntSwAd;
    }

    public void setAppInnerClickCntSwAd(String appInnerClickCntSwAd) {
        this.appInnerClickCntSwAd = appInnerClickCntSwAd;
    }

    public String getAppAppOpenAdStatus() {
        return appAppOpenAdStatus;
    }

    public void setAppAppOpenAdStatus(String appAppOpenAdStatus) {
        this.appAppOpenAdStatus = appAppOpenAdStatus;
    }

    public String getAppAdPlatformSequence() {
        return appAdPlatformSequence;
    }

    public void setAppAdPlatformSequence(String appAdPlatformSequence) {
        this.appAdPlatformSequence = appAdPlatformSequence;
    }

    public String getAppAlernateAdShowInterstitial() {
        return appAlernateAdShowInterstitial;
    }

    public void setAppAlernateAdShowInterstitial(String appAlernateAdShowInterstitial) {
        this.appAlernateAdShowInterstitial = appAlernateAdShowInterstitial;
    }

    public String getAppHowShowAdInterstitial() {
        return appHowShowAdInterstitial;
    }

    public void setAppHowShowAdInterstitial(String appHowShowAdInterstitial) {
        this.appHowShowAdInterstitial = appHowShowAdInterstitial;
    }

    public String getAppAdPlatformSequenceInterstitial() {
        return appAdPlatformSequenceInterstitial;
    }

    public void setAppAdPlatformSequenceInterstitial(String appAdPlatformSequenceInterstitial) {
        this.appAdPlatformSequenceInterstitial = appAdPlatformSequenceInterstitial;
    }

    public String getAppAlernateAdShowBanner() {
        return appAlernateAdShowBanner;
    }

    public void setAppAlernateAdShowBanner(String appAlernateAdShowBanner) {
        this.appAlernateAdShowBanner = appAlernateAdShowBanner;
    }

    public String getAppHowShowAdBanner() {
        return appHowShowAdBanner;
    }

    public void setAppHowShowAdBanner(String appHowShowAdBanner) {
        this.appHowShowAdBanner = appHowShowAdBanner;
    }

    public String getAppAdPlatformSequenceBanner() {
        return appAdPlatformSequenceBanner;
    }

    public void setAppAdPlatformSequenceBanner(String appAdPlatformSequenceBanner) {
        this.appAdPlatformSequenceBanner = appAdPlatformSequenceBanner;
    }

    public String getAppAlernateAdShowNative() {
        return appAlernateAdShowNative;
    }

    public void setAppAlernateAdShowNative(String appAlernateAdShowNative) {
        this.appAlernateAdShowNative = appAlernateAdShowNative;
    }

    public String getAppHowShowAdNative() {
        return appHowShowAdNative;
    }

    public void setAppHowShowAdNative(String appHowShowAdNative) {
        this.appHowShowAdNative = appHowShowAdNative;
    }

    public String getAppAdPlatformSequenceNative() {
        return appAdPlatformSequenceNative;
    }

    /**
     * The class declares no constructor, so Gson and callers both start from the implicit
     * no-argument one, with every field null until it is parsed or set.
     */
    public void setAppAdPlatformSequenceNative(String appAdPlatformSequenceNative) {
        this.appAdPlatformSequenceNative = appAdPlatformSequenceNative;
    }
}
