/*
 * Fetches remote ad settings and copies them into the static fields of AppConfig. requestAdsConfig
 * builds the request from the package name, a SHA digest of the first signing certificate and the
 * version values held in NativeBaseActivity. It sends the request through a lazily created shared
 * AdsClient. AdsFetchCallback then calls applyCachedAds, which reads the cached JSON and parses it
 * into AppConfig inside an AsyncTask. The static isFirstLoad flag lets applyCachedAds run its body
 * once per process, and when mode is not 1, startup continues with AdStartupTask on the UI thread.
 */
package app.ads.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.util.Base64;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NativeBaseActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NoIntrnetActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.APPSETTINGS;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.Admob;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.AdsResponse;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.AdvertiseListItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.EXTRADATA;

import app.ads.AdHelper;
import app.ads.AdStartupTask;
import app.ads.AppConfig;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.util.List;

import retrofit2.Call;

public class AdsLoader {

    /**
     * Cleared by the first applyCachedAds call and never set back to true in this class, so every
     * later call returns at once, even if the first parse threw part way through.
     */
    public static boolean isFirstLoad = true;

    /**
     * Sends the package name, a digest of the signing certificate, the version code and the
     * version name. The targetClass argument is not forwarded.
     */
    public static void requestAdsConfig(Activity activity,
                                        Class targetClass,
                                        boolean showAd,
                                        int mode) {

        // Stays null when the package lookup fails, when there are no signatures or when any
        // exception occurs, and is then passed to fetchAds as null; Retrofit omits form fields
        // whose value is null.
        String signatureSha = null;
        try {
            // GET_SIGNATURES fills packageInfo.signatures. Only the first entry is hashed, so for
            // an app with several signers the others do not affect the digest.
            PackageInfo packageInfo =
                    activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(),
                                    PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;

            if (signatures.length > 0) {
                Signature signature = signatures[0];
                // "SHA" resolves to SHA-1, which gives a 20-byte digest; NO_WRAP encodes it as 28
                // Base64 characters (7 groups of 4) with no trailing line break.
                final MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                final String signatureBase64 =
                        Base64.encodeToString(md.digest(), Base64.NO_WRAP);

                // Every '+' becomes '*', so "ab+c" is sent as "ab*c"; '/' and '=' are left as they
                // are.
                signatureSha = signatureBase64.replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignore) {}

        AdsClient client;
        // Locking on the class object makes the null check and the creation atomic for callers of
        // this method, so two concurrent first calls still build only one AdsClient and its
        // Retrofit proxy.
        synchronized (AdsClient.class) {
            if (AdsClient.instance == null) {
                AdsClient.instance = new AdsClient();
            }
            client = AdsClient.instance;
        }

        // Arguments follow the order in which fetchAds declares its form fields; the integer
        // version code is turned into text with String.valueOf.
        Call<AdsResponse> call =
                client.api.fetchAds(
                        activity.getPackageName(),
                        signatureSha,
                        String.valueOf(NativeBaseActivity.versionCode),
                        NativeBaseActivity.versionName
                );

        // The callback receives null instead of targetClass, so on this path the exception branch
        // in applyCachedAds, which only acts for a non-null targetClass, does nothing when parsing
        // fails.
        call.enqueue(new AdsFetchCallback(
                activity,
                null,
                showAd,
                mode
        ));
    }

    /**
     * Reads the cached response and distributes it into AppConfig. The actual parsing and
     * assignment run in doInBackground, so AppConfig is written off the calling thread after this
     * method returns. Mode 1 only skips the count, native colour and visibility settings and the
     * AdStartupTask hand-off; every other setting is applied in all modes.
     */
    public static void applyCachedAds(Activity activity,
                                      Class<? extends Activity> targetClass,
                                      boolean showAd,
                                      int mode) {

        if (!isFirstLoad) return;
        isFirstLoad = false;

        SharedPreferences sharedPreferences =
                activity.getSharedPreferences("MyRating", Context.MODE_PRIVATE);

        // With no cache the empty default makes Gson.fromJson return null, so the first getter in
        // doInBackground throws NullPointerException, which the catch below handles. Malformed
        // JSON instead throws JsonSyntaxException here on the calling thread, outside that catch.
        String json =
                sharedPreferences.getString("AdsDetailsResponse", "");

        final AdsResponse cached = new Gson().fromJson(json, AdsResponse.class);

        // Suppresses the lint warning about an anonymous AsyncTask that holds references to the
        // activity.
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> task =
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // Every step runs inside one try block, so the first null section or
                            // unparsable number stops all later assignments, while the fields
                            // already assigned keep their new values in AppConfig.
                            APPSETTINGS appsettings = cached.getAPPSETTINGS();
                            List<AdvertiseListItem> advertiseList =
                                    cached.getAdvertiseList();
                            Admob admob = cached.getPLACEMENT().getAdmob();
                            EXTRADATA extradata = cached.getEXTRADATA();

                            // Each chained assignment gives several AppConfig fields the same
                            // value. Integer.parseInt turns "1" into 1 but throws
                            // NumberFormatException on null, empty or non-numeric text, which ends
                            // the parse in the catch.
                            AppConfig.appOpenAdStatus = AppConfig.appOpenEnabled = AppConfig.appOpenAdEnabled =
                                    Integer.parseInt(appsettings.getAppAppOpenAdStatus());

                            // sc1, sc2 and sc3 each fan out to four or five aliased fields, and
                            // those aliases hold equal values from this point on.
                            AppConfig.sc1 = AppConfig.firstScreenFlag = AppConfig.openFirstScreenPrimary = AppConfig.showFirstScreen =
                                    Integer.parseInt(appsettings.getSc1());
                            AppConfig.sc2 = AppConfig.firstScreenAltFlag = AppConfig.openFirstScreenSecondary = AppConfig.showSecondScreen = AppConfig.secondScreenFlag =
                                    Integer.parseInt(appsettings.getSc2());
                            AppConfig.sc3 = AppConfig.firstScreenExtraFlag = AppConfig.openFirstScreenTertiary = AppConfig.showThirdScreen = AppConfig.thirdScreenFlag =
                                    Integer.parseInt(appsettings.getSc3());
                            // The back-press setting fills six aliased fields with one parsed
                            // integer.
                            AppConfig.backAd = AppConfig.transitionMode = AppConfig.interstitialMode = AppConfig.adMode = AppConfig.overlayMode = AppConfig.backPressAd =
                                    Integer.parseInt(appsettings.getBackAd());

                            AppConfig.stopApp =
                                    Integer.parseInt(appsettings.getStopApp());

                            AppConfig.vpn = AppConfig.vpnEnabled = AppConfig.vpnDisconnectOnExit =
                                    Integer.parseInt(appsettings.getVpn());
                            AppConfig.bot = AppConfig.useFallbackFlow =
                                    Integer.parseInt(appsettings.getBot());
                            AppConfig.countryTarget = AppConfig.lookupEnabled =
                                    Integer.parseInt(appsettings.getCountryTarget());
                            AppConfig.bothVpn = AppConfig.vpnOnAnyNetwork =
                                    Integer.parseInt(appsettings.getBothVpn());

                            // String settings are copied as given, including null; among them,
                            // only adPlatformSequence is later replaced by "" when null.
                            AppConfig.ip = AppConfig.ipLookupUrl =
                                    appsettings.getIp();
                            AppConfig.mainApi = AppConfig.geoLookupUrl = AppConfig.geoApiBaseUrl =
                                    appsettings.getMainApi();
                            AppConfig.carrierId =
                                    appsettings.getCarriarID();
                            AppConfig.baseUrl =
                                    appsettings.getBaseURL();

                            Integer.parseInt(appsettings.getAutoclick());

                            AppConfig.rotationDegree =
                                    Integer.parseInt(appsettings.getNativeBlink1());
                            AppConfig.swingDegree =
                                    Integer.parseInt(appsettings.getNativeBlink2());
                            AppConfig.nativeSelectedColorTop =
                                    appsettings.getNativeColor1();
                            AppConfig.nativeSelectedColorDown =
                                    appsettings.getNativeColor2();
                            AppConfig.stopAdd = AppConfig.adsDisabled =
                                    Integer.parseInt(appsettings.getStopAdd());
                            AppConfig.splashAppOpen = AppConfig.splashAppOpenEnabled =
                                    Integer.parseInt(appsettings.getSplashAppOpen());
                            AppConfig.nativeBackgroundColor =
                                    appsettings.getNativeBackgroundColor();
                            AppConfig.nativeTextColor =
                                    appsettings.getNativeTextColor();
                            AppConfig.smallNativeButtonUp =
                                    Integer.parseInt(appsettings.getSmallNativeButtonUp());
                            AppConfig.appOpenAfterVpn = AppConfig.skipSplashAppOpenWait =
                                    Integer.parseInt(appsettings.getAppOpenAfterVpn());
                            AppConfig.buttonAnimStyle =
                                    Integer.parseInt(appsettings.getAnim());

                            Integer.parseInt(appsettings.getEtroom());

                            AppConfig.adPlatformSequence = AppConfig.adNetwork =
                                    appsettings.getAppAdPlatformSequence();

                            // country and selectedCountry come from the EXTRADATA section, so a
                            // reply without that section throws NullPointerException here.
                            AppConfig.country = AppConfig.countryItems =
                                    extradata.getCountry();
                            AppConfig.selectedCountry =
                                    extradata.getSelectedCountry();

                            if (AppConfig.adPlatformSequence == null)
                                AppConfig.adPlatformSequence = AppConfig.adNetwork = "";

                            // In mode 1 the counts and the native colour and visibility fields
                            // keep whatever values they held before this call.
                            if (mode != 1) {

                                AppConfig.rewardedCount =
                                        appsettings.getRewardedCount();

                                // A null or empty count falls back to "1"; a non-empty value is
                                // kept as a string and is not checked for being numeric.
                                if (AppConfig.rewardedCount == null ||
                                        AppConfig.rewardedCount.equals(""))
                                    AppConfig.rewardedCount = "1";

                                AppConfig.interstitialCount = AppConfig.adCount =
                                        appsettings.getInterstitialCount();

                                if (AppConfig.interstitialCount == null ||
                                        AppConfig.interstitialCount.equals(""))
                                    AppConfig.interstitialCount = AppConfig.adCount = "1";

                                // Unlike the counts, these two have no default, so a missing value
                                // ends the parse through NumberFormatException.
                                AppConfig.primaryNativeColor = AppConfig.nativeAdColor =
                                        Integer.parseInt(appsettings.getNativeAdColor());
                                AppConfig.primaryNativeVisibility = AppConfig.snativeVisibility =
                                        Integer.parseInt(appsettings.getSmallNativeVisibility());
                            }

                            // --------- Admob priority blocks ----------
                            AppConfig.primaryInterstitial = AppConfig.interstitialId1 =
                                    admob.getInterstitial1();
                            AppConfig.primaryRewardedInterstitial = AppConfig.rewardedId1 =
                                    admob.getRewardedInterstitial1();
                            AppConfig.primaryNative = AppConfig.nativeId1 =
                                    admob.getNative1();
                            AppConfig.primaryBanner =
                                    admob.getBanner1();
                            AppConfig.primaryAppOpen =
                                    admob.getAppOpen1();

                            // Each null id becomes "" in all of its alias fields; primaryAppOpen
                            // has no such check, so it can stay null.
                            if (AppConfig.primaryInterstitial == null)
                                AppConfig.primaryInterstitial = AppConfig.interstitialId1 = "";
                            if (AppConfig.primaryRewardedInterstitial == null)
                                AppConfig.primaryRewardedInterstitial = AppConfig.rewardedId1 = "";
                            if (AppConfig.primaryNative == null)
                                AppConfig.primaryNative = AppConfig.nativeId1 = "";
                            if (AppConfig.primaryBanner == null)
                                AppConfig.primaryBanner = "";

                            // The primary ids start out as the active ones
                            AppConfig.currentInterstitial = AppConfig.currentInterstitialId =
                                    AppConfig.primaryInterstitial;
                            AppConfig.currentRewardedInterstitial = AppConfig.currentRewardedId =
                                    AppConfig.primaryRewardedInterstitial;
                            AppConfig.currentNative = AppConfig.currentNativeId =
                                    AppConfig.primaryNative;
                            // currentAppOpen copies primaryAppOpen as it is, so it is null
                            // whenever the reply has no first app-open id.
                            AppConfig.currentAppOpen =
                                    AppConfig.primaryAppOpen;

                            AppConfig.secondaryInterstitial = AppConfig.interstitialId2 =
                                    admob.getInterstitial2();
                            AppConfig.secondaryRewardedInterstitial = AppConfig.rewardedId2 =
                                    admob.getRewardedInterstitial2();
                            AppConfig.secondaryNative = AppConfig.nativeId2 =
                                    admob.getNative2();
                            // Every banner field, from primary to sixth, reads getBanner1, so
                            // after this method they all hold the same id.
                            AppConfig.secondaryBanner =
                                    admob.getBanner1();
                            AppConfig.secondaryAppOpen =
                                    admob.getAppOpen2();

                            if (AppConfig.secondaryInterstitial == null)
                                AppConfig.secondaryInterstitial = AppConfig.interstitialId2 = "";
                            if (AppConfig.secondaryRewardedInterstitial == null)
                                AppConfig.secondaryRewardedInterstitial = AppConfig.rewardedId2 = "";
                            if (AppConfig.secondaryNative == null)
                                AppConfig.secondaryNative = AppConfig.nativeId2 = "";
                            if (AppConfig.secondaryBanner == null)
                                AppConfig.secondaryBanner = "";
                            if (AppConfig.secondaryAppOpen == null)
                                AppConfig.secondaryAppOpen = "";

                            // The third to fifth blocks repeat the same pattern with the getters
                            // numbered 3, 4 and 5 for the interstitial, rewarded, native and
                            // app-open ids.
                            AppConfig.tirIntershiti = AppConfig.interstitialId3 =
                                    admob.getInterstitial3();
                            AppConfig.tirRwInterstitial = AppConfig.rewardedId3 =
                                    admob.getRewardedInterstitial3();
                            AppConfig.tirNative = AppConfig.nativeId3 =
                                    admob.getNative3();
                            AppConfig.tirBanner =
                                    admob.getBanner1();
                            AppConfig.tirAppOpen =
                                    admob.getAppOpen3();

                            if (AppConfig.tirIntershiti == null)
                                AppConfig.tirIntershiti = AppConfig.interstitialId3 = "";
                            if (AppConfig.tirRwInterstitial == null)
                                AppConfig.tirRwInterstitial = AppConfig.rewardedId3 = "";
                            if (AppConfig.tirNative == null)
                                AppConfig.tirNative = AppConfig.nativeId3 = "";
                            if (AppConfig.tirBanner == null)
                                AppConfig.tirBanner = "";
                            if (AppConfig.tirAppOpen == null)
                                AppConfig.tirAppOpen = "";

                            AppConfig.forthInterstitial = AppConfig.interstitialId4 =
                                    admob.getInterstitial4();
                            AppConfig.forthRewardedInterstitial = AppConfig.rewardedId4 =
                                    admob.getRewardedInterstitial4();
                            AppConfig.forthNative = AppConfig.nativeId4 =
                                    admob.getNative4();
                            AppConfig.forthBanner =
                                    admob.getBanner1();
                            AppConfig.forthAppOpen =
                                    admob.getAppOpen4();

                            if (AppConfig.forthInterstitial == null)
                                AppConfig.forthInterstitial = AppConfig.interstitialId4 = "";
                            if (AppConfig.forthRewardedInterstitial == null)
                                AppConfig.forthRewardedInterstitial = AppConfig.rewardedId4 = "";
                            if (AppConfig.forthNative == null)
                                AppConfig.forthNative = AppConfig.nativeId4 = "";
                            if (AppConfig.forthBanner == null)
                                AppConfig.forthBanner= "";
                            if (AppConfig.forthAppOpen == null)
                                AppConfig.forthAppOpen = "";

                            AppConfig.fithRewardedInterstitial = AppConfig.rewardedId5 =
                                    admob.getRewardedInterstitial5();
                            AppConfig.fithNative = AppConfig.nativeId5 =
                                    admob.getNative5();
                            AppConfig.fithBanner =
                                    admob.getBanner1();
                            AppConfig.fithInterstitial = AppConfig.interstitialId5 =
                                    admob.getInterstitial5();
                            AppConfig.fithAppOpen =
                                    admob.getAppOpen5();

                            if (AppConfig.fithInterstitial == null)
                                AppConfig.fithInterstitial = AppConfig.interstitialId5 = "";
                            if (AppConfig.fithRewardedInterstitial == null)
                                AppConfig.fithRewardedInterstitial = AppConfig.rewardedId5 = "";
                            if (AppConfig.fithNative == null)
                                AppConfig.fithNative = AppConfig.nativeId5 = "";
                            if (AppConfig.fithBanner == null)
                                AppConfig.fithBanner = "";
                            if (AppConfig.fithAppOpen == null)
                                AppConfig.fithAppOpen= "";

                            // The sixth block reads only its interstitial from getInterstitial6;
                            // its rewarded, native and app-open fields reuse the first-slot
                            // getters and get their own null-to-"" checks.
                            AppConfig.sixthRewardedInterstitial = AppConfig.rewardedId6 =
                                    admob.getRewardedInterstitial1();
                            AppConfig.sixthNative = AppConfig.nativeIdDefault =
                                    admob.getNative1();
                            AppConfig.sixthBanner =
                                    admob.getBanner1();
                            AppConfig.sixthInterstitial = AppConfig.interstitialId6 =
                                    admob.getInterstitial6();
                            AppConfig.sixthAppOpen =
                                    admob.getAppOpen1();

                            if (AppConfig.sixthInterstitial == null)
                                AppConfig.sixthInterstitial = AppConfig.interstitialId6 = "";
                            if (AppConfig.sixthRewardedInterstitial == null)
                                AppConfig.sixthRewardedInterstitial = AppConfig.rewardedId6 = "";
                            if (AppConfig.sixthNative == null)
                                AppConfig.sixthNative = AppConfig.nativeIdDefault = "";
                            if (AppConfig.sixthBanner == null)
                                AppConfig.sixthBanner = "";
                            if (AppConfig.sixthAppOpen == null)
                                AppConfig.sixthAppOpen= "";

                            // WOW banner block, taken from the first advertise list entry
                            if (advertiseList != null
                                    && advertiseList.size() > 0) {
                                // Only the first entry is used; a null or empty list leaves every
                                // field in this group at its earlier value.
                                AdvertiseListItem advertiseListItem =
                                        advertiseList.get(0);

                                // The same banner URL fills both the main and the secondary banner
                                // groups, and the same short description fills both description
                                // groups below.
                                AppConfig.wowBanner = AppConfig.customAdBanner = AppConfig.adMediaUrl = AppConfig.mediaUrl = AppConfig.adUnitIdOne =
                                        advertiseListItem.getAppBanner();
                                AppConfig.wowBannerSecondary = AppConfig.customAdIcon = AppConfig.adIconUrl = AppConfig.iconUrl = AppConfig.adUnitIdTwo =
                                        advertiseListItem.getAppBanner();
                                AppConfig.wowAppName = AppConfig.customAdTitle = AppConfig.adTitle = AppConfig.title = AppConfig.adUnitIdThree =
                                        advertiseListItem.getAppName();
                                // Float.valueOf turns "4.5" into 4.5f but throws on a null or
                                // non-numeric rating. That ends the parse before the link and the
                                // null checks below are reached, while the groups assigned above
                                // keep their values.
                                AppConfig.wowRating =
                                        Float.valueOf(advertiseListItem.getAppRating());
                                AppConfig.wowAppDescription = AppConfig.customAdDescription = AppConfig.adSocialContext = AppConfig.socialContext = AppConfig.adUnitIdFour =
                                        advertiseListItem.getAppShortDecription();
                                AppConfig.wowAppDescriptionSecondary = AppConfig.adExtraText = AppConfig.querkaText = AppConfig.adUnitIdFive =
                                        advertiseListItem.getAppShortDecription();
                                AppConfig.wowButtonName = AppConfig.customAdButtonText = AppConfig.adCallToAction = AppConfig.callToAction = AppConfig.adUnitIdSix =
                                        advertiseListItem.getAppButtonName();
                                // The store link is built by concatenation, so a null package name
                                // gives the text "null" after "id=" rather than a null field.
                                AppConfig.wowAppPlayStoreLink = AppConfig.customAdLink = AppConfig.adTargetUrl = AppConfig.link = AppConfig.externalLinkUrl =
                                        "https://play.google.com/store/apps/details?id="
                                                + advertiseListItem.getAppPackageName();

                                // These checks run after all assignments, so each null group is
                                // set to "" across every alias at once; the rating and the link
                                // never hold null here.
                                if (AppConfig.wowBanner == null)
                                    AppConfig.wowBanner = AppConfig.customAdBanner = AppConfig.adMediaUrl = AppConfig.mediaUrl = AppConfig.adUnitIdOne = "";
                                if (AppConfig.wowBannerSecondary == null)
                                    AppConfig.wowBannerSecondary = AppConfig.customAdIcon = AppConfig.adIconUrl = AppConfig.iconUrl = AppConfig.adUnitIdTwo = "";
                                if (AppConfig.wowAppName == null)
                                    AppConfig.wowAppName = AppConfig.customAdTitle = AppConfig.adTitle = AppConfig.title = AppConfig.adUnitIdThree = "";
                                if (AppConfig.wowAppDescription == null)
                                    AppConfig.wowAppDescription = AppConfig.customAdDescription = AppConfig.adSocialContext = AppConfig.socialContext = AppConfig.adUnitIdFour = "";
                                if (AppConfig.wowAppDescriptionSecondary == null)
                                    AppConfig.wowAppDescriptionSecondary = AppConfig.adExtraText = AppConfig.querkaText = AppConfig.adUnitIdFive = "";
                                if (AppConfig.wowButtonName == null)
                                    AppConfig.wowButtonName = AppConfig.customAdButtonText = AppConfig.adCallToAction = AppConfig.callToAction = AppConfig.adUnitIdSix = "";
                            }

                            // Other modes hand the cached response and showAd to AdStartupTask,
                            // posted with runOnUiThread because doInBackground runs on a worker
                            // thread.
                            if (mode != 1) {
                                // continue startup on the UI thread
                                activity.runOnUiThread(
                                        new AdStartupTask(activity, cached, showAd));
                            }

                        } catch (Exception exception) {
                            // Any exception in the block above lands here. An intent for
                            // NoIntrnetActivity is passed to AdHelper.startWithInterstitial only
                            // when a target class was given; with a null target the failure is
                            // silent.
                            if (targetClass != null) {

                                Intent intent =
                                        new Intent(activity,
                                                NoIntrnetActivity.class);
                                AdHelper.startWithInterstitial(activity, intent, true);
                            }
                        }
                        return null;
                    }
                };

        // execute runs the task on AsyncTask's shared serial executor, so applyCachedAds returns
        // before any AppConfig field is written.
        task.execute();
    }
}
