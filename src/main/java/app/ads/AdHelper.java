/*
 * Static helper for loading and showing ads, for choosing the first screen after startup and for a
 * few device checks. Startup runs through fetchAdConfig, which either queues a Volley geo or IP
 * lookup or calls loadAd directly; loadAd then either runs AdLoadTask on the UI thread or calls
 * startNextScreen. Ads are loaded per AdSlotType into public static fields, and showNativeAds and
 * startWithInterstitial read them from there. A counter kept in SharedPreferences decides which
 * navigations get a full-screen ad. All state is static and mutable, so every caller shares the
 * same loaded ads, preferences and app map.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.Custom_Interstitial_Ads_Activity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.Custom_Rewarded_Ads_Activity;
import com.ralretra.findlocation.colortheme.ExtraAct.FirstAcitivity;
import com.ralretra.findlocation.colortheme.ExtraAct.IntroActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.ThankYouActivity;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import app.ads.callbacks.ActivityHolder;
import app.ads.callbacks.ExternalLinkClickListener;
import app.ads.callbacks.IntentAfterAdCallback;
import app.ads.callbacks.InterstitialLoadCallback;
import app.ads.callbacks.NativeAdLoadCallback;
import app.ads.callbacks.RewardedLoadCallback;
import app.ads.types.AdDisplayMode;
import app.ads.types.AdSlotType;
import app.model.AppEntry;
import app.model.ListMode;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdHelper {
    /**
     * Assigned by AdStartupTask.run before any of its branches can reach startNextScreen, which
     * reads it without a null check.
     */
    public static SharedPreferences introPreferences;
    public static String regionName;
    public static String ipAddress;
    public static String country;
    public static String city;

    public static int countrySettled;
    public static int citySettled;
    public static int regionSettled;
    public static int locationSettled;

    public static Dialog exitDialog;

    // The loaded ads of the Mobile Ads SDK; null while none is loaded.
    public static InterstitialAd interstitialAd;
    public static NativeAd nativeAd;
    // Launchable installed apps by package name, filled by getInstalledApps.
    public static Map<String, AppEntry> appEntries = new HashMap<>();

    /**
     * The login task runs only when vpnEnabled is 1 and either vpnOnAnyNetwork is 1 or Wi-Fi is
     * connected. For example, vpnEnabled 1 and vpnOnAnyNetwork 0 on mobile data skips the login
     * and opens the next screen at once.
     */
    public static void loadAd(Activity activity) {
        if (AppConfig.vpnEnabled == 1) {
            AdLoadTask loadTask;
            if (AppConfig.vpnOnAnyNetwork == 1) {
                loadTask = new AdLoadTask(activity);
            } else if (((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                loadTask = new AdLoadTask(activity);
            } else {
                startNextScreen(activity);
                return;
            }
            try {
                // runOnUiThread runs the task immediately when already on the UI thread and posts
                // it otherwise. An exception here is only logged, and in that case no next screen
                // is started.
                activity.runOnUiThread(loadTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        startNextScreen(activity);
    }

    /**
     * With lookupEnabled 1 it queues a single GET and prefers ipLookupUrl over geoLookupUrl; the
     * response and the error go to listener classes built with the same activity. With lookup off
     * it calls loadAd when vpnEnabled is 1 and startNextScreen otherwise.
     */
    public static void fetchAdConfig(final Activity activity) {
        if (AppConfig.lookupEnabled == 1) {
            try {
                JsonObjectRequest adsRequest;
                RequestQueue queue;
                // The literal string "null" marks a URL as unset, so when both URLs are "null" no
                // request is sent and loadAd runs instead.
                if (AppConfig.ipLookupUrl.equals("null")) {
                    if (AppConfig.geoLookupUrl.equals("null")) {
                        loadAd(activity);
                        return;
                    }
                    String adApi = AppConfig.geoLookupUrl;
                    queue = Volley.newRequestQueue(activity);
                    adsRequest = new JsonObjectRequest(Request.Method.GET, adApi, null,
                            new GeoAdResponseListener(activity), new GeoAdErrorListener(activity));

                } else {
                    queue = Volley.newRequestQueue(activity);
                    adsRequest = new JsonObjectRequest(Request.Method.GET,
                            AppConfig.ipLookupUrl, null,
                            new IpLookupListener(activity),
                            new IpLookupErrorListener(activity));
                }

                queue.add(adsRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppConfig.vpnEnabled == 1) {
            loadAd(activity);
        } else {
            startNextScreen(activity);
        }

    }

    public static String buildKey() {
        return "YOUR_KEY";
    }

    /**
     * The bottom sheet is not cancelable, so back presses and outside taps leave it open; only the
     * cancel button closes it.
     */
    public static void showExitDialog(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout exitNativePlaceholder = dialog.findViewById(R.id.nativeFrameLayout1);

        showNativeAds(
                activity,
                new FrameLayout[]{exitNativePlaceholder},
                new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT});

        TextView exit = dialog.findViewById(R.id.btnExit);
        TextView cancel = dialog.findViewById(R.id.btnCancel);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With VPN mode on and a VPN interface up, exit goes through startWithInterstitial
                // to the thank-you screen, and that call counts toward adCount. Every other case
                // finishes all activities of the task and ends the process with System.exit(0).
                if (AppConfig.vpnEnabled == 1) {
                    if (isVpnActive()) {
                        Intent i = new Intent(activity, ThankYouActivity.class);
                        startWithInterstitial(
                                activity, i, true);
                    } else {
                        activity.finishAffinity();
                        System.exit(0);
                    }

                } else {
                    activity.finishAffinity();
                    System.exit(0);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * On the very first call, tracked by "firstrun", it opens IntroActivity and clears the flag;
     * commit writes the flag before returning. After that, startScreenMode "0" opens
     * OverlayPermissionActivity and "1" to "3" open FirstAcitivity. Any other value uses the three
     * flags: OverlayPermissionActivity when none of them is 1. For example, mode "5" with
     * firstScreenAltFlag 1 opens FirstAcitivity. The current activity is not finished.
     */
    public static void startNextScreen(Activity activity) {
        Intent intent;
        if (introPreferences.getBoolean("firstrun", true)) {
            introPreferences.edit().putBoolean("firstrun", false).commit();
            intent = new Intent(activity, IntroActivity.class);
        } else if (AppConfig.startScreenMode.equals("0")) {
             intent = new Intent(activity, OverlayPermissionActivity.class);
        } else if (AppConfig.startScreenMode.equals("1")) {
            intent = new Intent(activity, FirstAcitivity.class);
        } else if (AppConfig.startScreenMode.equals("2")) {
            intent = new Intent(activity, FirstAcitivity.class);
        } else if (AppConfig.startScreenMode.equals("3")) {
            intent = new Intent(activity, FirstAcitivity.class);
        } else if (AppConfig.firstScreenFlag != 1 && AppConfig.firstScreenAltFlag != 1 && AppConfig.firstScreenExtraFlag != 1) {
            intent = new Intent(activity, OverlayPermissionActivity.class);
        } else {
            intent = new Intent(activity, FirstAcitivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * Returns true when the name of an up interface contains tun, ppp or pptp, for example "tun0".
     * A SocketException stops the scan and returns whatever was found up to that point.
     */
    public static boolean isVpnActive() {
        boolean vpnOn = false;
        try {
            String iface;
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            iface = "";
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();

                // A ppp, pptp or tun interface means a VPN is up
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    vpnOn = true;
                }

            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        return vpnOn;
    }

    /**
     * Fills placeholder i with a native ad laid out as modes[i]: the loaded SDK ad, or the in-house
     * ad of the config when the network is MyCustomAds or no ad is loaded. Small modes show only
     * while snativeVisibility is 1, leave out the body and put the button first when
     * smallNativeButtonUp is 1; *_BLACK_TEXT modes use black text. The config's text and background
     * colours win when given; the button takes nativeSelectedColorTop, fading to
     * nativeSelectedColorDown when nativeAdColor is 1, with a white label, and rotates by rotationDegree
     * (buttonAnimStyle 1) or swings by swingDegree (2). With ads stopped, or nothing to show, the
     * placeholders stay empty.
     */
    public static void showNativeAds(Activity activity, FrameLayout[] placeholders, AdDisplayMode[] modes) {
        if (AppConfig.adsDisabled != 0) return;
        // In-house content is used both when the network name asks for it and, as a fallback,
        // whenever no SDK native ad is loaded.
        boolean inHouse = AppConfig.adNetwork.contains("MyCustomAds") || nativeAd == null;
        // In-house ads need a non-empty externalLinkUrl; without one the method returns before any
        // placeholder is touched.
        if (inHouse && AppConfig.externalLinkUrl.equals("")) return;
        for (int i = 0; i < placeholders.length; i++) {
            FrameLayout frame = placeholders[i];
            boolean small = modes[i] == AdDisplayMode.SMAllADS || modes[i] == AdDisplayMode.SMAllADS_BLACK_TEXT;
            // Null frames are skipped. Small modes are skipped unless snativeVisibility is 1, and
            // a skipped frame keeps its old content.
            if (frame == null || small && AppConfig.snativeVisibility != 1) continue;
            // The view is inflated with attachToRoot false so the frame is changed only at the
            // end, once the view is fully styled; modes must be at least as long as placeholders.
            View adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_view, frame, false);
            TextView title = adView.findViewById(R.id.nativeAdTitle);
            TextView body = adView.findViewById(R.id.nativeAdBody);
            TextView button = adView.findViewById(R.id.nativeAdButton);
            if (inHouse) {
                title.setText(AppConfig.wowAppName);
                body.setText(AppConfig.wowAppDescription);
                button.setText(AppConfig.wowButtonName);
                adView.setOnClickListener(new ExternalLinkClickListener(activity));
                title.setOnClickListener(new ExternalLinkClickListener(activity));
                body.setOnClickListener(new ExternalLinkClickListener(activity));
                button.setOnClickListener(new ExternalLinkClickListener(activity));
            } else {
                title.setText(nativeAd.getHeadline());
                body.setText(nativeAd.getBody());
                button.setText(nativeAd.getCallToAction());
            }
            if (small) {
                body.setVisibility(View.GONE);
                if (AppConfig.smallNativeButtonUp == 1) {
                    ((ViewGroup) adView).removeView(button);
                    ((ViewGroup) adView).addView(button, 0);
                }
            }
            if (modes[i].name().endsWith("BLACK_TEXT")) {
                title.setTextColor(Color.BLACK);
                body.setTextColor(Color.BLACK);
            }
            // This runs after the black-text step, so a configured colour overrides it.
            // Color.parseColor throws IllegalArgumentException for strings such as "red1".
            if (!TextUtils.isEmpty(AppConfig.nativeTextColor)) {
                title.setTextColor(Color.parseColor(AppConfig.nativeTextColor));
                body.setTextColor(Color.parseColor(AppConfig.nativeTextColor));
            }
            if (!TextUtils.isEmpty(AppConfig.nativeBackgroundColor)) {
                adView.setBackgroundColor(Color.parseColor(AppConfig.nativeBackgroundColor));
            }
            if (!TextUtils.isEmpty(AppConfig.nativeSelectedColorTop)) {
                int top = Color.parseColor(AppConfig.nativeSelectedColorTop);
                // Without gradient mode, or with no down colour, down equals top and the fill is
                // flat. For example, top "#FF0000" and down "#0000FF" with nativeAdColor 1 fade
                // from red to blue.
                int down = AppConfig.nativeAdColor == 1 && !TextUtils.isEmpty(AppConfig.nativeSelectedColorDown)
                        ? Color.parseColor(AppConfig.nativeSelectedColorDown) : top;
                button.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top, down}));
                button.setTextColor(Color.WHITE);
            }
            if (AppConfig.buttonAnimStyle == 1 || AppConfig.buttonAnimStyle == 2) {
                float degree = AppConfig.buttonAnimStyle == 1 ? AppConfig.rotationDegree : AppConfig.swingDegree;
                // Style 1 turns from 0 to degree and back. Style 2 swings from -degree to degree,
                // so swingDegree 10 rocks between -10 and 10 every 600 ms. The animation repeats
                // forever and nothing here stops it.
                ObjectAnimator anim = ObjectAnimator.ofFloat(button, View.ROTATION, AppConfig.buttonAnimStyle == 1 ? 0 : -degree, degree);
                anim.setDuration(600);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                anim.start();
            }
            frame.removeAllViews();
            frame.addView(adView);
        }
    }

    /**
     * Starts intent, behind an ad on every adCount-th call (counter "count" in "MY_PREFS_NAME"):
     * the loaded interstitial, which starts the intent when it closes, or for in-house ads the
     * custom interstitial (the rewarded one on the other rewardedCount-th calls), which starts
     * "passedIntent" on close. Without an ad the intent starts at once. Runs on the UI thread.
     */
    public static void startWithInterstitial(final Activity activity, final Intent intent, final boolean showAd) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counter rises on every call, including calls with showAd false, so those
                // calls also shift which later call lands on a multiple.
                SharedPreferences countPrefs = activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                int count = countPrefs.getInt("count", 0) + 1;
                countPrefs.edit().putInt("count", count).apply();
                // Unlike showNativeAds, in-house here also needs a non-empty link, and a missing
                // SDK ad does not switch to in-house.
                boolean inHouse = AppConfig.adNetwork.contains("MyCustomAds") && !AppConfig.externalLinkUrl.equals("");
                boolean adsOn = showAd && AppConfig.adsDisabled == 0;
                Class<?> customScreen = null;
                // With adCount "3" and rewardedCount "2", calls 3, 6 and 9 take the interstitial
                // branch, and in-house calls 2, 4, 8 and 10 get the rewarded screen. Call 6, a
                // multiple of both, goes to the interstitial.
                if (adsOn && count % every(AppConfig.adCount) == 0) {
                    if (inHouse) {
                        customScreen = Custom_Interstitial_Ads_Activity.class;
                    } else if (interstitialAd != null) {
                        // The field is cleared before show, so the same ad is never shown twice;
                        // nothing here loads a replacement.
                        InterstitialAd ad = interstitialAd;
                        interstitialAd = null;
                        ad.setFullScreenContentCallback(new IntentAfterAdCallback(activity, intent));
                        ad.show(activity);
                        return;
                    }
                } else if (adsOn && inHouse && count % every(AppConfig.rewardedCount) == 0) {
                    customScreen = Custom_Rewarded_Ads_Activity.class;
                }
                // On an interstitial turn with no loaded SDK ad, customScreen stays null and the
                // intent starts directly.
                if (customScreen != null) {
                    activity.startActivity(new Intent(activity, customScreen).putExtra("passedIntent", intent));
                } else {
                    activity.startActivity(intent);
                }
            }
        });
    }

    // A count setting as a number of calls; anything not a positive number counts as 1.
    private static int every(String count) {
        try {
            return Math.max(1, Integer.parseInt(count));
        } catch (Exception e) {
            return 1;
        }
    }

    /** Shows nothing: the ad could not be shown, so the intent (if any) starts directly. */
    public static void openIntentAfterAd(Activity activity, Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** Loads the current (rotated) unit id; a failure walks the slot chain from ADMOB2 on. */
    public static void reloadInterstitial(Activity activity) {
        // currentInterstitialId is passed as given rather than looked up by slot; ADMOB1 only
        // reaches the callback.
        loadInterstitial(activity, AppConfig.currentInterstitialId, AdSlotType.ADMOB1);
    }

    /**
     * The slot's ordinal indexes the six ids, so AdSlotType must keep this order, and an ordinal
     * of 6 or more throws ArrayIndexOutOfBoundsException.
     */
    public static void loadInterstitial(Activity activity, AdSlotType slot) {
        String[] ids = {AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3,
                AppConfig.interstitialId4, AppConfig.interstitialId5, AppConfig.interstitialId6};
        loadInterstitial(activity, ids[slot.ordinal()], slot);
    }

    private static void loadInterstitial(Activity activity, String id, AdSlotType slot) {
        InterstitialAd.load(activity, id, new AdRequest.Builder().build(), new InterstitialLoadCallback(activity, slot));
    }

    /**
     * Indexed by ordinal as in loadInterstitial, with nativeIdDefault in the sixth place.
     * ActivityHolder receives the loaded ad and NativeAdLoadCallback receives the load events.
     */
    public static void loadNativeAd(Activity activity, AdSlotType slot) {
        String[] ids = {AppConfig.nativeId1, AppConfig.nativeId2, AppConfig.nativeId3,
                AppConfig.nativeId4, AppConfig.nativeId5, AppConfig.nativeIdDefault};
        new AdLoader.Builder(activity, ids[slot.ordinal()]).forNativeAd(new ActivityHolder(activity))
                .withAdListener(new NativeAdLoadCallback(activity, slot)).build().loadAd(new AdRequest.Builder().build());
    }

    public static void loadRewardedAd(Activity activity, AdSlotType slot) {
        String[] ids = {AppConfig.rewardedId1, AppConfig.rewardedId2, AppConfig.rewardedId3,
                AppConfig.rewardedId4, AppConfig.rewardedId5, AppConfig.rewardedId6};
        RewardedAd.load(activity, ids[slot.ordinal()], new AdRequest.Builder().build(), new RewardedLoadCallback(activity, slot));
    }

    /** Launchable installed apps (mode NORMAL), also kept in appEntries by package name. */
    public static List<AppEntry> getInstalledApps() {
        PackageManager pm = MyMainApplication.appContext.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppEntry> apps = new ArrayList<>();
        // queryIntentActivities returns one entry per launcher activity, so a package can appear
        // several times.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            AppEntry entry = new AppEntry();
            entry.packageName = info.activityInfo.packageName;
            // A package already seen in this loop is skipped, because its entry, stored in
            // appEntries below, is already in apps.
            if (apps.contains(appEntries.get(entry.packageName))) continue;
            entry.appName = info.loadLabel(pm).toString();
            try {
                // If a package disappears between the query and this lookup, its packageInfo stays
                // null but it is still listed.
                entry.packageInfo = pm.getPackageInfo(entry.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            entry.mode = ListMode.NORMAL;
            apps.add(entry);
            // Nothing here clears appEntries, so entries for apps uninstalled since an earlier
            // call remain in it.
            appEntries.put(entry.packageName, entry);
        }
        return apps;
    }


}
