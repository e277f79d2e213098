/*
 * Groups the per-network settings under the PLACEMENT key: the object under Admob, the
 * Facebookaudiencenetwork settings and the MyCustomAds settings. Each is a separate nested JSON
 * object, and any entry whose key is absent comes back null.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PLACEMENT {

    @SerializedName("Admob")
    private Admob admob;

    @SerializedName("Facebookaudiencenetwork")
    private Facebookaudiencenetwork facebookaudiencenetwork;

    @SerializedName("MyCustomAds")
    private MyCustomAds myCustomAds;

    public Admob getAdmob() {
        return admob;
    }

    public Facebookaudiencenetwork getFacebookaudiencenetwork() {
        return facebookaudiencenetwork;
    }

    public MyCustomAds getMyCustomAds() {
        return myCustomAds;
    }

    public void setAdmob(Admob admob) {
        this.admob = admob;
    }

    public void setFacebookaudiencenetwork(Facebookaudiencenetwork facebookaudiencenetwork) {
        this.facebookaudiencenetwork = facebookaudiencenetwork;
    }

    public void setMyCustomAds(MyCustomAds myCustomAds) {
        this.myCustomAds = myCustomAds;
    }
}
