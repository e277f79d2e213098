// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): new AdRequest.Builder().build()
// gives an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
