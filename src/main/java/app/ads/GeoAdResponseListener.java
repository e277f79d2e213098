package app.ads;

import android.app.Activity;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CityItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CountryItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.ReigonItem;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// Applies the ad settings of the most specific matching country, region and city.
public class GeoAdResponseListener implements Response.Listener {
    public final Activity activity;
    public GeoAdResponseListener(Activity activity) {
        this.activity = activity;
    }
    /**
     * Reads country, regionName and city, then walks AppConfig.countryItems. The first matching
     * country, then its first matching region, then that region's first matching city each
     * overwrite adCount, countryAdCount, adScreen, nativeAdColor and snativeVisibility.
     * adAttemptCount, adRetryDelay and adShownCount mark which levels were settled.
     */
    @Override public void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;
        try {
            AdHelper.adTimeout = 0;
            // JSONObject.getString throws JSONException when a key is missing, so a reply without
            // any one of the three keys skips the walk.
            AdHelper.primaryAdUrl  = obj.getString("country");
            AdHelper.fallbackAdUrl = obj.getString("regionName");
            AdHelper.secondaryAdUrl= obj.getString("city");

            if (AppConfig.countryItems.size() > 0) {
                AdHelper.adTimeout = 0;
                for (int i = 0; i < AppConfig.countryItems.size(); i++) {
                    // The first country that matches sets adAttemptCount to 1, and every later
                    // item is skipped, so list order decides ties. The flags are static and are
                    // not cleared here, so a 1 left by an earlier response also skips the loop.
                    if (AdHelper.adAttemptCount == 0) {
                        CountryItem ci = AppConfig.countryItems.get(i);
                        // This is written for every item checked, so after a miss it holds the
                        // last country examined.
                        AppConfig.currentCountryType = ci.getCountrytype();
                        String countryCode = AppConfig.currentCountryType;
                        if (countryCode.equals(AdHelper.primaryAdUrl)) {
                            AdHelper.adTimeout = 1;
                            AdHelper.adAttemptCount = 1;
                            AppConfig.adCount = AppConfig.countryAdCount = ci.getCountryAdcount();
                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = ci.getCountyScreen();
                            // A non-numeric string makes parseInt throw. The catch then stops the
                            // walk with the values and flags as they stand, and the dispatch below
                            // still runs.
                            AppConfig.nativeAdColor = Integer.parseInt(ci.getNativeadcolor());
                            AppConfig.snativeVisibility = Integer.parseInt(ci.getSnativeVisibility());
                            List<ReigonItem> ri = new ArrayList<>();
                            ri = ci.getReigon();
                            if (ri.size() > 0) {
                                AdHelper.adTimeout = 0;
                                for (int j = 0; j < ri.size(); j++) {
                                    if (AdHelper.adRetryDelay == 0) {
                                        ReigonItem ri1 = ri.get(j);
                                        if (ri1.getRegionName().equals(AdHelper.fallbackAdUrl)) {
                                            AdHelper.adTimeout = 1;
                                            AdHelper.adRetryDelay = 1;
                                            AppConfig.adCount = AppConfig.countryAdCount = ri1.getReigontypeAdcount();
                                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = ri1.getReigonScreen();
                                            AppConfig.nativeAdColor = Integer.parseInt(ri1.getNativeadcolor());
                                            AppConfig.snativeVisibility = Integer.parseInt(ri1.getSnativeVisibility());
                                            List<CityItem> cjj = new ArrayList<>();
                                            cjj = ri1.getCity();
                                            if (cjj.size() > 0) {
                                                AdHelper.adTimeout = 0;
                                                // adShownCount is set back to 0 only when the
                                                // matched region has cities. A region without cities
                                                // counts as settled instead.
                                                AdHelper.adShownCount = 0;
                                                for (int k = 0; k < cjj.size(); k++) {
                                                    if (AdHelper.adShownCount == 0) {
                                                        CityItem cii = cjj.get(k);
                                                        if (cii.getCityName().equals(AdHelper.secondaryAdUrl)) {
                                                            AdHelper.adShownCount = 1;
                                                            AdHelper.adTimeout = 1;
                                                            AppConfig.adCount = AppConfig.countryAdCount = cii.getCityAdcount();
                                                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = cii.getCityScreen();
                                                            AppConfig.nativeAdColor = Integer.parseInt(cii.getNativeadcolor());
                                                            AppConfig.snativeVisibility = Integer.parseInt(cii.getSnativeVisibility());
                                                        }
                                                    }
                                                }
                                                // No city matched, so the region's values stand
                                                // again and the city flag stays 0.
                                                if (AdHelper.adShownCount == 0) {
                                                    AppConfig.adCount = AppConfig.countryAdCount = ri1.getReigontypeAdcount();
                                                    AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = ri1.getReigonScreen();
                                                    AppConfig.nativeAdColor = Integer.parseInt(ri1.getNativeadcolor());
                                                    AppConfig.snativeVisibility = Integer.parseInt(ri1.getSnativeVisibility());
                                                    AdHelper.adTimeout = 0;
                                                }
                                            } else {
                                                AdHelper.adShownCount = 1;
                                            }
                                        }
                                    }
                                }
                                // No region matched, so the country's values are restored.
                                // adRetryDelay stays 0, so the dispatch takes the unsettled
                                // branch.
                                if (AdHelper.adRetryDelay == 0) {
                                    AppConfig.adCount = AppConfig.countryAdCount = ci.getCountryAdcount();
                                    AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = ci.getCountyScreen();
                                    AppConfig.nativeAdColor = Integer.parseInt(ci.getNativeadcolor());
                                    AppConfig.snativeVisibility = Integer.parseInt(ci.getSnativeVisibility());
                                }
                            } else {
                                // An empty region list settles both lower levels, and the
                                // country's values are final.
                                AdHelper.adRetryDelay = 1;
                                AdHelper.adShownCount = 1;
                            }
                        } else {
                            AdHelper.adTimeout = 0;
                        }
                    }
                }
                if (AdHelper.adAttemptCount == 0) {
                    AdHelper.adTimeout = 0;
                }
            } else {
                // An empty country list counts as fully settled before the lookup result is even
                // used.
                AdHelper.adAttemptCount = 1;
                AdHelper.adRetryDelay = 1;
                AdHelper.adShownCount = 1;
                AdHelper.adTimeout = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // adTimeout is recomputed from the three flags alone, and whatever the walk left in it is
        // discarded. For example, country 1, region 1, city 0 gives adTimeout 0.
        if (AppConfig.useFallbackFlow == 1) {
            if (AdHelper.adAttemptCount == 1 && AdHelper.adRetryDelay == 1 && AdHelper.adShownCount == 1) {
                AdHelper.adTimeout = 1;
            } else {
                AdHelper.adTimeout = 0;
            }
            // In this flow the two outcomes are swapped
            switch (AdHelper.adTimeout) {
                case 1:
                    AdHelper.loadAd(activity);
                    break;
                case 0:
                    AdHelper.startNextScreen(activity);
                    break;
            }
        } else {
            if (AdHelper.adAttemptCount == 1 && AdHelper.adRetryDelay == 1 && AdHelper.adShownCount == 1) {
                AdHelper.adTimeout = 1;
            } else {
                AdHelper.adTimeout = 0;
            }
            // Fully settled leads to startNextScreen, and anything else to loadAd.
            switch (AdHelper.adTimeout) {
                case 1:
                    AdHelper.startNextScreen(activity);
                    break;
                case 0:
                    AdHelper.loadAd(activity);
                    break;
            }
        }
    }
}
