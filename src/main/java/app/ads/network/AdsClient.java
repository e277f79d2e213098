package app.ads.network;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdsClient {

    public static AdsClient instance;
    public AdsApi api;

    /**
     * Builds the HTTP stack and the AdsApi proxy. The base URL is the system property
     * "ads.base.url" when set, else AdsApi.baseUrl. Retrofit throws IllegalArgumentException when it
     * does not end in '/'.
     */
    public AdsClient() {
        String baseUrl = System.getProperty("ads.base.url") != null ? System.getProperty("ads.base.url") : AdsApi.baseUrl;
        api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(new Gson())).build().create(AdsApi.class);
    }
}
