/*
 * Applies the same location-to-ad-settings walk as GeoAdResponseListener, but acts on
 * parent.activity, the activity held by IpLookupListener. Its input is the location reply for the
 * IP that IpLookupListener found, or an empty JSONObject passed in by GeoLookupErrorListener or by
 * IpLookupListener's own error path. The walk writes AppConfig's ad values from the deepest
 * matching country, region and city entry. The three AdHelper settled flags then choose loadAd or
 * startNextScreen, and AppConfig.useFallbackFlow inverts that choice. Because the flags are static
 * and shared with GeoAdResponseListener, a match recorded by either class affects later calls to
 * both.
 */
package app.ads;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CityItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CountryItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.ReigonItem;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

// Applies the ad settings of the most specific matching country, region and city.
public class GeoLookupListener implements Response.Listener {
    /**
     * Used only for its activity field, the screen that the dispatch acts on.
     */
    public final IpLookupListener parent;
    public GeoLookupListener(IpLookupListener parent) {
        this.parent = parent;
    }
    @Override public void onResponse(Object response) {
        // This cast is also outside the try, so a non-JSONObject reply throws before any dispatch.
        JSONObject location = (JSONObject) response;
        try {
            AdHelper.locationSettled = 0;
            // For the empty JSONObject sent on lookup errors, this getString throws at once, and
            // all matching is skipped. The dispatch then acts on the flags as they were; with all
            // three at 0, the default flow loads an ad.
            AdHelper.country  = location.getString("country");
            AdHelper.regionName = location.getString("regionName");
            AdHelper.city= location.getString("city");

            // An empty configuration marks every level settled and skips matching.
            if (AppConfig.countryItems.size() > 0) {
                AdHelper.locationSettled = 0;
                for (int i = 0; i < AppConfig.countryItems.size(); i++) {
                    if (AdHelper.countrySettled == 0) {
                        CountryItem countryItem = AppConfig.countryItems.get(i);
                        // Reassigned for each item examined, so after a walk with no match it
                        // holds the last item's type.
                        AppConfig.currentCountryType = countryItem.getCountrytype();
                        String countryCode = AppConfig.currentCountryType;
                        // Only the first matching country is used, because countrySettled then
                        // makes the loop skip every later item. If countrySettled is still 1 from
                        // an earlier call, nothing is matched at all.
                        if (countryCode.equals(AdHelper.country)) {
                            AdHelper.locationSettled = 1;
                            AdHelper.countrySettled = 1;
                            AppConfig.adCount = AppConfig.countryAdCount = countryItem.getCountryAdcount();
                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = countryItem.getCountyScreen();
                            // A non-numeric color or visibility string throws here and leaves the
                            // count and screen fields already updated.
                            AppConfig.nativeAdColor = Integer.parseInt(countryItem.getNativeadcolor());
                            AppConfig.snativeVisibility = Integer.parseInt(countryItem.getSnativeVisibility());
                            List<ReigonItem> regions = countryItem.getReigon();
                            if (regions.size() > 0) {
                                AdHelper.locationSettled = 0;
                                for (int j = 0; j < regions.size(); j++) {
                                    // A regionSettled left at 1 by an earlier call skips this
                                    // loop, and the country values written above remain.
                                    if (AdHelper.regionSettled == 0) {
                                        ReigonItem regionItem = regions.get(j);
                                        if (regionItem.getRegionName().equals(AdHelper.regionName)) {
                                            AdHelper.locationSettled = 1;
                                            AdHelper.regionSettled = 1;
                                            AppConfig.adCount = AppConfig.countryAdCount = regionItem.getReigontypeAdcount();
                                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = regionItem.getReigonScreen();
                                            AppConfig.nativeAdColor = Integer.parseInt(regionItem.getNativeadcolor());
                                            AppConfig.snativeVisibility = Integer.parseInt(regionItem.getSnativeVisibility());
                                            List<CityItem> cities = regionItem.getCity();
                                            if (cities.size() > 0) {
                                                AdHelper.locationSettled = 0;
                                                // Reset before the city loop so that it runs for
                                                // this region even when an earlier call set the
                                                // flag; the country and region flags get no such
                                                // reset.
                                                AdHelper.citySettled = 0;
                                                for (int k = 0; k < cities.size(); k++) {
                                                    if (AdHelper.citySettled == 0) {
                                                        CityItem cityItem = cities.get(k);
                                                        if (cityItem.getCityName().equals(AdHelper.city)) {
                                                            AdHelper.citySettled = 1;
                                                            AdHelper.locationSettled = 1;
                                                            AppConfig.adCount = AppConfig.countryAdCount = cityItem.getCityAdcount();
                                                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = cityItem.getCityScreen();
                                                            AppConfig.nativeAdColor = Integer.parseInt(cityItem.getNativeadcolor());
                                                            AppConfig.snativeVisibility = Integer.parseInt(cityItem.getSnativeVisibility());
                                                        }
                                                    }
                                                }
                                                // No city matched, so the region's values are
                                                // written again and citySettled stays 0. The
                                                // dispatch below then treats the location as
                                                // unsettled.
                                                if (AdHelper.citySettled == 0) {
                                                    AppConfig.adCount = AppConfig.countryAdCount = regionItem.getReigontypeAdcount();
                                                    AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = regionItem.getReigonScreen();
                                                    AppConfig.nativeAdColor = Integer.parseInt(regionItem.getNativeadcolor());
                                                    AppConfig.snativeVisibility = Integer.parseInt(regionItem.getSnativeVisibility());
                                                    AdHelper.locationSettled = 0;
                                                }
                                            } else {
                                                // A matched region with an empty city list counts as
                                                // fully settled.
                                                AdHelper.citySettled = 1;
                                            }
                                        }
                                    }
                                }
                                // No region name matched, so the country's values are written
                                // again, and regionSettled at 0 makes the outcome unsettled.
                                if (AdHelper.regionSettled == 0) {
                                    AppConfig.adCount = AppConfig.countryAdCount = countryItem.getCountryAdcount();
                                    AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = countryItem.getCountyScreen();
                                    AppConfig.nativeAdColor = Integer.parseInt(countryItem.getNativeadcolor());
                                    AppConfig.snativeVisibility = Integer.parseInt(countryItem.getSnativeVisibility());
                                }
                            } else {
                                // A country with an empty region list settles all three levels at
                                // once.
                                AdHelper.regionSettled = 1;
                                AdHelper.citySettled = 1;
                            }
                        } else {
                            AdHelper.locationSettled = 0;
                        }
                    }
                }
                if (AdHelper.countrySettled == 0) {
                    AdHelper.locationSettled = 0;
                }
            } else {
                AdHelper.countrySettled = 1;
                AdHelper.regionSettled = 1;
                AdHelper.citySettled = 1;
                AdHelper.locationSettled = 1;
            }
        } catch (Exception e) {
            // Exceptions are only logged, and control still reaches the dispatch, which acts on
            // whatever flags are set at that point.
            e.printStackTrace();
        }

        // Fallback flow: a full match (1, 1, 1) loads an ad on parent.activity, and any other
        // combination starts the next screen.
        if (AppConfig.useFallbackFlow == 1) {
            if (AdHelper.countrySettled == 1 && AdHelper.regionSettled == 1 && AdHelper.citySettled == 1) {
                AdHelper.locationSettled = 1;
            } else {
                AdHelper.locationSettled = 0;
            }
            // In this flow the two outcomes are swapped
            switch (AdHelper.locationSettled) {
                case 1:
                    AdHelper.loadAd(parent.activity);
                    break;
                case 0:
                    AdHelper.startNextScreen(parent.activity);
                    break;
            }
        } else {
            // Default flow example: the country matched but no region name did, giving flags 1, 0,
            // 0, so locationSettled is 0 and loadAd runs on parent.activity.
            if (AdHelper.countrySettled == 1 && AdHelper.regionSettled == 1 && AdHelper.citySettled == 1) {
                AdHelper.locationSettled = 1;
            } else {
                AdHelper.locationSettled = 0;
            }
            switch (AdHelper.locationSettled) {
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
