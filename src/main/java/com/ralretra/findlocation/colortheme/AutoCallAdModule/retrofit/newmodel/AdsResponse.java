/*
 * Holds the top-level ad configuration reply that Gson builds from JSON. Each field is filled from
 * the key in its @SerializedName, so the JSON key decides what gets filled, not the Java field
 * name. Nested objects lead to the per-network placements, the advertise list and the country tree
 * in the extra data. @Keep stops shrinking tools from removing or renaming the class, which
 * reflection-based parsing relies on.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AdsResponse {

    @SerializedName("APP_SETTINGS")
    private APPSETTINGS appSettings;

    @SerializedName("Advertise_List")
    private List<AdvertiseListItem> advertiseList;

    @SerializedName("EXTRA_DATA")
    private EXTRADATA extraData;

    /**
     * Typed as plain Object lists, so Gson fills the elements with generic values such as maps,
     * strings and numbers instead of a model class.
     */
    @SerializedName("MORE_APP_EXIT")
    private List<Object> moreAppExit;

    @SerializedName("MORE_APP_SPLASH")
    private List<Object> moreAppSplash;

    @SerializedName("MSG")
    private String msg;

    @SerializedName("PLACEMENT")
    private PLACEMENT placement;

    /**
     * A missing STATUS key leaves this false, while the object-typed fields stay null when their
     * keys are absent, so callers check before reading nested data.
     */
    @SerializedName("STATUS")
    private boolean status;

    public APPSETTINGS getAPPSETTINGS() {
        return appSettings;
    }

    public List<AdvertiseListItem> getAdvertiseList() {
        return advertiseList;
    }

    public EXTRADATA getEXTRADATA() {
        return extraData;
    }

    public List<Object> getMOREAPPEXIT() {
        return moreAppExit;
    }

    public List<Object> getMOREAPPSPLASH() {
        return moreAppSplash;
    }

    public String getMSG() {
        return msg;
    }

    public PLACEMENT getPLACEMENT() {
        return placement;
    }

    public boolean isSTATUS() {
        return status;
    }

    public void setAPPSETTINGS(APPSETTINGS appSettings) {
        this.appSettings = appSettings;
    }

    public void setAdvertiseList(List<AdvertiseListItem> advertiseList) {
        this.advertiseList = advertiseList;
    }

    public void setEXTRADATA(EXTRADATA extraData) {
        this.extraData = extraData;
    }

    public void setMOREAPPEXIT(List<Object> moreAppExit) {
        this.moreAppExit = moreAppExit;
    }

    public void setMOREAPPSPLASH(List<Object> moreAppSplash) {
        this.moreAppSplash = moreAppSplash;
    }

    public void setMSG(String msg) {
        this.msg = msg;
    }

    public void setPLACEMENT(PLACEMENT placement) {
        this.placement = placement;
    }

    public void setSTATUS(boolean status) {
        this.status = status;
    }
}
