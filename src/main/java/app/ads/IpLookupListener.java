package app.ads;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

// Once the device's IP is known, requests the location for it.
public class IpLookupListener implements Response.Listener {
    public final Activity activity;
    public IpLookupListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject reply = (JSONObject) response;
        try {
            // The IP is appended directly to geoApiBaseUrl, so that base must end exactly where
            // the address belongs.
            AdHelper.ipAddress = reply.getString("ip");
            String url = AppConfig.geoApiBaseUrl + AdHelper.ipAddress;
            Volley.newRequestQueue(activity)
                    .add(new JsonObjectRequest(
                            Request.Method.GET,
                            url, null,
                            new GeoLookupListener(this),
                            new GeoLookupErrorListener(this)
                    ));
        } catch (JSONException e) {
            // A reply without an ip key sends no location request; startup goes on as with an
            // unknown location.
            e.printStackTrace();
            new GeoLookupListener(this).onResponse(new JSONObject());
        }
    }
}
