package app.ads;

import android.app.Activity;

import f.c.b.q_2;

import org.json.JSONException;
import org.json.JSONObject;

// Once the device's IP is known, requests the location for it.
public class IpLookupListener implements q_2.b {
    public final Activity activity;
    public IpLookupListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object response) {
        JSONObject obj = (JSONObject) response;
        try {
            // The IP is appended directly to geoApiBaseUrl, so that base must end exactly where
            // the address belongs.
            AdHelper.adConfigUrl = obj.getString("ip");
            String url = AppConfig.geoApiBaseUrl + AdHelper.adConfigUrl;
            e.u.a.R(activity)
                    .a(new f.c.b.x.g_2(
                            0,
                            url, null,
                            new GeoLookupListener(this),
                            new GeoLookupErrorListener(this)
                    ));
        } catch (JSONException e) {
            // A reply without an ip key stops the chain here, and no location request is sent.
            e.printStackTrace();
        }
    }
}
