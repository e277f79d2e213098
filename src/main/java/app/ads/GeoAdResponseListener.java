/*
 * Turns a location reply from a Volley request into ad settings, then takes one navigation step on
 * the given activity. onResponse copies country, regionName and city into AdHelper statics and
 * matches them against the AppConfig.countryItems tree. It writes the values of the deepest
 * matching level into several AppConfig statics. It then reads AdHelper's three settled flags to
 * call either AdHelper.loadAd or AdHelper.startNextScreen, and AppConfig.useFallbackFlow inverts
 * that choice. All of this state is static and shared with GeoLookupListener, which runs the same
 * logic, so flags set by either class carry into the next response.
 */
package app.ads;

import android.app.Activity;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CityItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.CountryItem;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.ReigonItem;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

// Applies the ad settings of the most specific matching country, region and city.
public class GeoAdResponseListener implements Response.Listener {
    /**
     * The activity handed to loadAd or startNextScreen when onResponse ends.
     */
    public final Activity activity;
    public GeoAdResponseListener(Activity activity) {
        this.activity = activity;
    }
    /**
     * Reads country, regionName and city, then walks AppConfig.countryItems. The first matching
     * country, then its first matching region, then that region's first matching city each
     * overwrite adCount, countryAdCount, adScreen, nativeAdColor and snativeVisibility.
     * countrySettled, regionSettled and citySettled mark which levels were settled.
     */
    @Override public void onResponse(Object response) {
        // The cast sits outside the try, so a reply that is not a JSONObject throws
        // ClassCastException, and neither the matching nor the dispatch runs.
        JSONObject location = (JSONObject) response;
        try {
            AdHelper.locationSettled = 0;
            // getString throws JSONException when a key is missing and jumps to the catch. Fields
            // assigned before that keep their new values, and the rest keep their old ones. For an
            // empty JSONObject, all three keep their old values and no matching happens.
            AdHelper.country  = location.getString("country");
            AdHelper.regionName = location.getString("regionName");
            AdHelper.city= location.getString("city");

            if (AppConfig.countryItems.size() > 0) {
                AdHelper.locationSettled = 0;
                for (int i = 0; i < AppConfig.countryItems.size(); i++) {
                    // The first country that matches sets countrySettled to 1, and every later
                    // item is skipped, so list order decides ties. The flags are static and are
                    // not cleared here, so a 1 left by an earlier response also skips the loop.
                    if (AdHelper.countrySettled == 0) {
                        CountryItem countryItem = AppConfig.countryItems.get(i);
                        // Overwritten for every item examined until a match, so after a walk with
                        // no match it holds the last item's type, not the device's country.
                        AppConfig.currentCountryType = countryItem.getCountrytype();
                        String countryCode = AppConfig.currentCountryType;
                        // Exact, case-sensitive comparison. A null type from the item would throw
                        // NullPointerException and end the walk in the catch.
                        if (countryCode.equals(AdHelper.country)) {
                            AdHelper.locationSettled = 1;
                            AdHelper.countrySettled = 1;
                            // The country's values are written first, so they stand when no region
                            // or city matches. The chained assignment gives adCount and
                            // countryAdCount the same value.
                            AppConfig.adCount = AppConfig.countryAdCount = countryItem.getCountryAdcount();
                            AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = countryItem.getCountyScreen();
                            // parseInt throws NumberFormatException on non-numeric text. The walk
                            // then stops in the catch with adCount and the screen fields already
                            // changed, while nativeAdColor and snativeVisibility keep their
                            // previous values.
                            AppConfig.nativeAdColor = Integer.parseInt(countryItem.getNativeadcolor());
                            AppConfig.snativeVisibility = Integer.parseInt(countryItem.getSnativeVisibility());
                            List<ReigonItem> regions = countryItem.getReigon();
                            if (regions.size() > 0) {
                                AdHelper.locationSettled = 0;
                                for (int j = 0; j < regions.size(); j++) {
                                    // regionSettled is not reset in this method either. If it is
                                    // already 1, this loop is skipped, the check after the loop
                                    // also fails, and the country values from above stay in place.
                                    if (AdHelper.regionSettled == 0) {
                                        ReigonItem regionItem = regions.get(j);
                                        // The first region whose name equals the reply's
                                        // regionName wins, and regionSettled makes the loop skip
                                        // every later region.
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
                                                // citySettled is set back to 0 only when the
                                                // matched region has cities. A region without cities
                                                // counts as settled instead.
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
                                                // When no city name matched, the region's values are
                                                // written again, so the region values are what
                                                // remain. citySettled stays 0, so the dispatch
                                                // treats the location as unsettled.
                                                if (AdHelper.citySettled == 0) {
                                                    AppConfig.adCount = AppConfig.countryAdCount = regionItem.getReigontypeAdcount();
                                                    AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = regionItem.getReigonScreen();
                                                    AppConfig.nativeAdColor = Integer.parseInt(regionItem.getNativeadcolor());
                                                    AppConfig.snativeVisibility = Integer.parseInt(regionItem.getSnativeVisibility());
                                                    AdHelper.locationSettled = 0;
                                                }
                                            } else {
                                                AdHelper.citySettled = 1;
                                            }
                                        }
                                    }
                                }
                                // No region matched, so the country's values are restored.
                                // regionSettled stays 0, so the dispatch takes the unsettled
                                // branch.
                                if (AdHelper.regionSettled == 0) {
                                    AppConfig.adCount = AppConfig.countryAdCount = countryItem.getCountryAdcount();
                                    AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = countryItem.getCountyScreen();
                                    AppConfig.nativeAdColor = Integer.parseInt(countryItem.getNativeadcolor());
                                    AppConfig.snativeVisibility = Integer.parseInt(countryItem.getSnativeVisibility());
                                }
                            } else {
                                // A matched country with an empty region list marks region and
                                // city settled as well, so a country match alone counts as a full
                                // match.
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
                // With no configured countries, all three levels count as settled. The default
                // flow then starts the next screen, and the fallback flow loads an ad.
                AdHelper.countrySettled = 1;
                AdHelper.regionSettled = 1;
                AdHelper.citySettled = 1;
                AdHelper.locationSettled = 1;
            }
        } catch (Exception e) {
            // Any exception, whether a missing key, a non-numeric field or a null in the data, is
            // only logged. Control falls through to the dispatch, which acts on whatever flags
            // were set before the failure.
            e.printStackTrace();
        }

        // locationSettled is recomputed from the three flags alone, and whatever the walk left in it is
        // discarded. For example, country 1, region 1, city 0 gives locationSettled 0.
        if (AppConfig.useFallbackFlow == 1) {
            // Example: a country matched with no regions gives flags 1, 1, 1, so locationSettled
            // becomes 1 and this flow calls loadAd.
            if (AdHelper.countrySettled == 1 && AdHelper.regionSettled == 1 && AdHelper.citySettled == 1) {
                AdHelper.locationSettled = 1;
            } else {
                AdHelper.locationSettled = 0;
            }
            // In this flow the two outcomes are swapped
            switch (AdHelper.locationSettled) {
                case 1:
                    AdHelper.loadAd(activity);
                    break;
                case 0:
                    AdHelper.startNextScreen(activity);
                    break;
            }
        } else {
            // Default flow: a full match (1, 1, 1) starts the next screen, and any other
            // combination loads an ad. Example: the country and region matched, but none of the
            // region's cities equals the reply's city, giving 1, 1, 0, so loadAd runs.
            if (AdHelper.countrySettled == 1 && AdHelper.regionSettled == 1 && AdHelper.citySettled == 1) {
                AdHelper.locationSettled = 1;
            } else {
                AdHelper.locationSettled = 0;
            }
            // The lines above always leave locationSettled at 0 or 1, so exactly one case runs
            // even though there is no default.
            switch (AdHelper.locationSettled) {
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
