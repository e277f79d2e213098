/*
 * Handles the reply to the ads request. A successful response is serialised back to JSON, cached
 * in the "MyRating" preferences under "AdsDetailsResponse", and then read back by
 * AdsLoader.applyCachedAds to apply the settings. An HTTP error response opens NoIntrnetActivity
 * and finishes the calling activity, while a failed call falls back to whatever is already cached.
 * The four fields carry the caller's arguments unchanged into applyCachedAds.
 */
package app.ads.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NoIntrnetActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.AdsResponse;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsFetchCallback implements Callback<AdsResponse> {
    public final Activity activity;
    public final Class targetClass;
    public final boolean showAd;
    public final int mode;

    @Override
    public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
        if (response.isSuccessful()) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("MyRating", Context.MODE_PRIVATE);
            String json = new Gson().toJson(response.body());
            // apply() updates the in-memory preferences at once and persists them asynchronously,
            // so the read in applyCachedAds on the next line already sees the new JSON.
            sharedPreferences.edit().putString("AdsDetailsResponse", json).apply();
            AdsLoader.applyCachedAds(activity, targetClass, showAd, mode);
        } else {
            activity.startActivity(new Intent(activity, NoIntrnetActivity.class));
            activity.finish();
        }
    }

    public AdsFetchCallback(Activity activity, Class targetClass, boolean showAd, int mode) {
        this.activity = activity;
        this.targetClass = targetClass;
        this.showAd = showAd;
        this.mode = mode;
    }

    @Override
    public void onFailure(Call<AdsResponse> call, Throwable t) {
        // Retrofit calls onFailure for network errors and for exceptions while building the
        // request or converting the response; the JSON cached by an earlier successful call, if
        // any, is used instead.
        AdsLoader.applyCachedAds(activity, targetClass, showAd, mode);
    }
}
