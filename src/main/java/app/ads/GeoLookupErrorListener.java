package app.ads;

import f.c.b.q_2;
import f.c.b.u;

public class GeoLookupErrorListener implements q_2.a {
    public GeoLookupErrorListener(IpLookupListener parent) { }
    /**
     * A failed location request is ignored, so neither loadAd nor startNextScreen runs.
     */
    @Override public void a(u error) { /* no-op */ }
}
