package app.ads;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CityItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CountryItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.ReigonItem;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// Applies the ad settings of the most specific matching country, region and city.
public class GeoLookupListener implements Response.Listener {
    public final IpLookupListener parent;
    public GeoLookupListener(IpLookupListener parent) {
        this.parent = parent;
    }
    /**
     * This is the same matching as GeoAdResponseListener, but it opens screens through the
     * IpLookupListener's activity. It is reached only after the IP lookup succeeded.
     */
    @Override public void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;
        try {
            AdHelper.adTimeout = 0;
            // A missing country, regionName or city key throws JSONException here, and the walk is
            // skipped entirely.
            AdHelper.primaryAdUrl  = obj.getString("country");
            AdHelper.fallbackAdUrl = obj.getString("regionName");
            AdHelper.secondaryAdUrl= obj.getString("city");

            if (AppConfig.countryItems.size() > 0) {
                AdHelper.adTimeout = 0;
                for (int i = 0; i < AppConfig.countryItems.size(); i++) {
                    // The first match in list order wins. Because the flags are static and are not
                    // cleared here, a 1 from an earlier response skips every item.
                    if (AdHelper.adAttemptCount == 0) {
                        CountryItem ci = AppConfig.countryItems.get(i);
                        // This is overwritten on each item checked, so after a miss it names the
                        // last country examined.
                        AppConfig.currentCountryType = ci.getCountrytype();
                        String countryCode = AppConfig.currentCountryType;
                        if (countryCode.equals(AdHelper.primaryAdUrl)) {
                            AdHelper.adTimeout = 1;
                            AdHelper.adAttemptCount = 1;
                            AppConfig.adCount = AppConfig.countryAdCount = ci.getCountryAdcount();
                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = ci.getCountyScreen();
                            // A non-numeric value makes parseInt throw. The catch ends the walk
                            // with partial settings, and dispatch still follows.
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
                                                // The city flag returns to 0 only when the matched
                                                // region lists cities. Without cities it is set to 1
                                                // below.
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
                                                // No city matched, so the region's settings are
                                                // reapplied and the city flag remains 0.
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
                                // No region matched, so the country's settings are restored and
                                // the region flag remains 0.
                                if (AdHelper.adRetryDelay == 0) {
                                    AppConfig.adCount = AppConfig.countryAdCount = ci.getCountryAdcount();
                                    AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = ci.getCountyScreen();
                                    AppConfig.nativeAdColor = Integer.parseInt(ci.getNativeadcolor());
                                    AppConfig.snativeVisibility = Integer.parseInt(ci.getSnativeVisibility());
                                }
                            } else {
                                // A country without regions settles the region and city levels at
                                // once.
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
                // An empty countryItems list is treated as fully settled.
                AdHelper.adAttemptCount = 1;
                AdHelper.adRetryDelay = 1;
                AdHelper.adShownCount = 1;
                AdHelper.adTimeout = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the three flags decide the branch. For example, flags 1, 1, 1 give 1; flags 1, 0, 0
        // give 0.
        if (AppConfig.useFallbackFlow == 1) {
            if (AdHelper.adAttemptCount == 1 && AdHelper.adRetryDelay == 1 && AdHelper.adShownCount == 1) {
                AdHelper.adTimeout = 1;
            } else {
                AdHelper.adTimeout = 0;
            }
            // In this flow the two outcomes are swapped
            switch (AdHelper.adTimeout) {
                case 1:
                    AdHelper.loadAd(parent.activity);
                    break;
                case 0:
                    AdHelper.startNextScreen(parent.activity);
                    break;
            }
        } else {
            if (AdHelper.adAttemptCount == 1 && AdHelper.adRetryDelay == 1 && AdHelper.adShownCount == 1) {
                AdHelper.adTimeout = 1;
            } else {
                AdHelper.adTimeout = 0;
            }
            // Settled leads to startNextScreen, and unsettled to loadAd.
            switch (AdHelper.adTimeout) {
                case 1:
                    AdHelper.startNextScreen(parent.activity);
                    break;
                case 0:
                    AdHelper.loadAd(parent.activity);
                    break;
            }
        }
    }
}
