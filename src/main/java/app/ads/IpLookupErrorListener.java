/*
 * Volley error callback that feeds an empty JSONObject to a new GeoAdResponseListener for the
 * stored activity, so the IP lookup and the location request share one fallback path.
 */
package app.ads;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class IpLookupErrorListener implements Response.ErrorListener {
    public final Activity activity;
    public IpLookupErrorListener(Activity activity) { this.activity = activity; }
    /**
     * A failed IP request is not retried or logged; startup goes on as with an unknown location.
     */
    @Override public void onErrorResponse(VolleyError error) {
        new GeoAdResponseListener(activity).onResponse(new JSONObject());
    }
}
