/*
 * Holds the app's ad, lookup and VPN settings as static fields with no methods, so every screen
 * and listener reads and writes one shared copy for the life of the process. Nothing here checks
 * values or guards concurrent writes. Int flags start at 0, and strings and lists without an
 * initializer start as null; the initialized ones give readers a usable value before any settings
 * arrive.
 */
package app.ads;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CountryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide ad settings. AdsLoader.applyCachedAds and the geo listeners write them; where one
 * value has several reader names the writer sets them all in one chained assignment. Strings that
 * readers dereference start as "" (unset); the lookup URLs use the marker "null".
 */
public class AppConfig {
    // APP_SETTINGS flags
    public static int appOpenAdStatus, appOpenEnabled, appOpenAdEnabled;
    /**
     * Every flag is 0 until the settings are applied, so a reader that runs first sees each screen
     * and ad switch as off.
     */
    public static int sc1, sc2, sc3;
    public static int firstScreenFlag, firstScreenAltFlag, firstScreenExtraFlag;
    public static int openFirstScreenPrimary, openFirstScreenSecondary, openFirstScreenTertiary;
    public static int showFirstScreen, showSecondScreen, showThirdScreen;
    public static int secondScreenFlag, thirdScreenFlag;
    public static int backAd, transitionMode, interstitialMode, adMode, overlayMode, backPressAd;
    public static int stopApp, stopAdd, adsDisabled;
    public static int vpn, vpnEnabled, vpnDisconnectOnExit, bothVpn, vpnOnAnyNetwork, vpnConnecting;
    public static int bot, useFallbackFlow, countryTarget, lookupEnabled;
    public static int splashAppOpen, splashAppOpenEnabled, appOpenAfterVpn, skipSplashAppOpenWait;
    public static int rotationDegree, swingDegree, smallNativeButtonUp, buttonAnimStyle;
    public static int primaryNativeColor, primaryNativeVisibility, nativeAdColor, snativeVisibility;
    public static String nativeSelectedColorTop, nativeSelectedColorDown, nativeBackgroundColor, nativeTextColor;

    // Lookups and VPN
    public static String ip, mainApi, carrierId, baseUrl;
    /**
     * Each of the three URLs has its own initializer, and readers compare against the four-letter
     * text "null", not a null reference.
     */
    public static String ipLookupUrl = "null", geoLookupUrl = "null", geoApiBaseUrl = "null";
    /**
     * The initializer belongs only to countryItems: country starts as a null reference, while
     * countryItems starts as an empty list.
     */
    public static List<CountryItem> country, countryItems = new ArrayList<>();
    public static List<String> selectedCountry;
    public static String currentCountryType;

    // Start-screen mode ("0".."3"; "" = decided by the screen flags) and ad counts
    public static String adScreen = "", startScreenMode = "", screenFlow = "", startScreenType = "";
    /**
     * countryAdCount has no initializer and stays null until written, unlike the three counts that
     * start at "1".
     */
    public static String adCount = "1", countryAdCount, interstitialCount = "1", rewardedCount = "1";

    // Ad network and unit ids
    public static String adPlatformSequence = "", adNetwork = "";
    public static String primaryInterstitial, secondaryInterstitial, tirIntershiti, forthInterstitial, fithInterstitial, sixthInterstitial;
    public static String primaryRewardedInterstitial, secondaryRewardedInterstitial, tirRwInterstitial, forthRewardedInterstitial, fithRewardedInterstitial, sixthRewardedInterstitial;
    public static String primaryNative, secondaryNative, tirNative, forthNative, fithNative, sixthNative;
    public static String primaryBanner, secondaryBanner, tirBanner, forthBanner, fithBanner, sixthBanner;
    public static String primaryAppOpen, secondaryAppOpen, tirAppOpen, forthAppOpen, fithAppOpen, sixthAppOpen;
    public static String currentInterstitial, currentRewardedInterstitial, currentNative, currentAppOpen;
    /**
     * These ids start as empty strings, so readers can call string methods on them before any ad
     * settings are loaded.
     */
    public static String interstitialId1 = "", interstitialId2 = "", interstitialId3 = "", interstitialId4 = "", interstitialId5 = "", interstitialId6 = "";
    public static String rewardedId1 = "", rewardedId2 = "", rewardedId3 = "", rewardedId4 = "", rewardedId5 = "", rewardedId6 = "";
    public static String nativeId1 = "", nativeId2 = "", nativeId3 = "", nativeId4 = "", nativeId5 = "", nativeIdDefault = "";
    public static String currentInterstitialId = "", currentRewardedId = "", currentNativeId = "";

    // In-house ("wow") ad, under the names each reader uses
    public static String wowBanner, wowBannerSecondary, wowAppName, wowAppDescription, wowAppDescriptionSecondary, wowButtonName, wowAppPlayStoreLink;
    /**
     * This is a boxed Float, so it is null until set, and unboxing it before then would throw.
     */
    public static Float wowRating;
    public static String customAdBanner, customAdIcon, customAdTitle, customAdDescription, customAdButtonText, customAdLink;
    public static String adMediaUrl, adIconUrl, adTitle, adSocialContext, adExtraText, adCallToAction, adTargetUrl;
    public static String mediaUrl, iconUrl, title, socialContext, querkaText, callToAction, link;
    public static String externalLinkUrl = "";
    public static String adUnitIdOne = "", adUnitIdTwo = "", adUnitIdThree = "", adUnitIdFour = "", adUnitIdFive = "", adUnitIdSix = "";
    public static int customAdClicked;

    // "An ad is on screen" (read as adOpenState)
    public static int adOpenState, intentAdState, customAdShowing, adShowing;
}
