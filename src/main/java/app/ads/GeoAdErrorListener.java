/*
 * Error callback for a Volley request that keeps the activity only to build a new
 * GeoAdResponseListener with it; the VolleyError itself is never inspected.
 */
package app.ads;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class GeoAdErrorListener implements Response.ErrorListener {
    public final Activity activity;
    public GeoAdErrorListener(Activity activity) { this.activity = activity; }
    /**
     * A failed location request goes on as a reply without a location, through the usual dispatch.
     */
    @Override public void onErrorResponse(VolleyError error) { new GeoAdResponseListener(activity).onResponse(new JSONObject()); }
}
