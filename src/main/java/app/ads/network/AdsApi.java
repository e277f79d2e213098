/*
 * Declares the Retrofit endpoint that posts four form fields to v1/get_app.php and parses the
 * reply into AdsResponse. It also derives the base URL by decrypting a Base64 constant with DES,
 * using a key from AdHelper.buildKey. Because baseUrl is a static interface field, decryptBaseUrl
 * runs once, when AdsApi is first initialised, for example when AdsClient first reads
 * AdsApi.baseUrl.
 */
package app.ads.network;

import android.util.Base64;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.retrofit.newmodel.AdsResponse;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.ads.AdHelper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The parameters of fetchAds are filled in this order by requestAdsConfig: package name, signature
 * digest, version code, version name. baseUrl is computed once, when the interface is initialised.
 */
public interface AdsApi {

    // Base URL

    static String baseUrl = decryptBaseUrl();



    /**
     * Returns the decrypted text. If any of the listed checked exceptions is caught, it returns
     * the Base64 constant unchanged, because result is only replaced after doFinal succeeds. An
     * unchecked exception, such as a NullPointerException from a null key, is not caught here and
     * would make the interface's static initialisation fail.
     */
    static String decryptBaseUrl() {
        String result = "PIYzkQf4m/ScjhOKz4vZqMgXVBFNg3Vw0A2Vsf4blR3mCAtovGpuqw==";

        try {
            String key = AdHelper.buildKey();
            DESKeySpec keySpec = null;

            // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws InvalidKeyException if
            // there are fewer than 8, which leaves result as the undecrypted constant.
            keySpec = new DESKeySpec(key.getBytes("UTF8"));

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);

            byte[] inputBytes = Base64.decode(result, Base64.DEFAULT);

            // The bare "DES" transformation takes the provider's default mode and padding, so the
            // ciphertext must have been produced with the same defaults for doFinal to succeed.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] outputBytes = cipher.doFinal(inputBytes);

            // new String decodes with the platform default charset, which is UTF-8 on Android.
            result = new String(outputBytes);

        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return result;
    }



    // Single API endpoint

    @FormUrlEncoded
    @POST("v1/get_app.php")
    Call<AdsResponse> fetchAds(
            @Field("PHSUGSG6783019KG") String packageName,
            @Field("AFHJNTGDGD563200K") String signatureDigest,
            @Field("DTNHGNH7843DFGHBSA") String versionCode,
            @Field("DBMNBXRY4500991G") String versionName
    );
}
