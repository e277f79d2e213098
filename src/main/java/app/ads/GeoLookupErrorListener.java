package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class GeoLookupErrorListener implements Response.ErrorListener {
    public final IpLookupListener parent;
    public GeoLookupErrorListener(IpLookupListener parent) { this.parent = parent; }
    /**
     * A failed location request goes on as a reply without a location: nothing matches, and the
     * usual dispatch picks loadAd or startNextScreen.
     */
    @Override public void onErrorResponse(VolleyError error) { new GeoLookupListener(parent).onResponse(new JSONObject()); }
}
