package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.ExtraAct.FirstAcitivity;
import com.ralretra.findlocation.colortheme.ExtraAct.IntroActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.ThankYouActivity;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import app.ads.types.AdDisplayMode;

import f.c.b.p_2;
import f.c.b.x.g_2;
import f.e.b.c.g.d_2;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * Static startup state shared between screens. introPreferences must be assigned before
 * startNextScreen runs, or that call throws NullPointerException.
 */
public class AdHelper {
    public static SharedPreferences introPreferences;
    public static String fallbackAdUrl;
    public static String adConfigUrl;
    public static String primaryAdUrl;
    public static String secondaryAdUrl;

    public static int adAttemptCount;
    public static int adShownCount;
    public static int adRetryDelay;
    public static int adTimeout;

    public static Dialog exitDialog;

    /**
     * The load task runs only when vpnEnabled is 1 and either any network is allowed or Wi-Fi is
     * connected. Every other case goes straight to the next screen.
     */
    public static void loadAd(Activity activity) {
        if (AppConfig.vpnEnabled == 1) {
            AdLoadTask loadTask;
            if (AppConfig.vpnOnAnyNetwork == 1) {
                loadTask = new AdLoadTask(activity);
            } else if (((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1).isConnected()) {
                // Network type 1 is Wi-Fi
                loadTask = new AdLoadTask(activity);
            } else {
                startNextScreen(activity);
                return;
            }
            try {
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise.
                activity.runOnUiThread(loadTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        startNextScreen(activity);
    }

    /**
     * ipLookupUrl wins over geoLookupUrl, and the literal text "null" marks either as unset. With
     * both unset this falls back to loadAd.
     */
    public static void fetchAdConfig(final Activity activity) {
        if (AppConfig.lookupEnabled == 1) {
            try {
                g_2 adsRequest;
                p_2 queue;
                if (AppConfig.ipLookupUrl.equals("null")) {
                    if (AppConfig.geoLookupUrl.equals("null")) {
                        loadAd(activity);
                        return;
                    }
                    String adApi = AppConfig.geoLookupUrl;
                    queue = e.u.a.R(activity);
                    adsRequest = new g_2(0, adApi, null,
                            new GeoAdResponseListener(activity), new NoopErrorListener());

                } else {
                    queue = e.u.a.R(activity);
                    adsRequest = new g_2(0,
                            AppConfig.ipLookupUrl, null,
                            new IpLookupListener(activity),
                            new SilentErrorListener());
                }

                // The request runs asynchronously; this method returns before any response or
                // error listener is called.
                queue.a(adsRequest);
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

    public static void showExitDialog(final Activity activity) {
        final d_2 d = new d_2(activity);
        // Back presses and outside taps cannot close it; only the two buttons do.
        d.setCancelable(false);
        d.setContentView(R.layout.exit_dialog);
        // A transparent window background lets the layout's own shape show without the default
        // frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        FrameLayout exitNativePlaceholder = d.findViewById(R.id.nativeFrameLayout1);

        f.e.b.c.a.X(
                activity,
                new FrameLayout[]{exitNativePlaceholder},
                new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT});

        TextView exit = d.findViewById(R.id.btnExit);
        TextView cancel = d.findViewById(R.id.btnCancel);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When vpnEnabled is 1 and a VPN interface is up, exit opens ThankYouActivity
                // instead of ending the process.
                if (AppConfig.vpnEnabled == 1) {
                    if (isVpnActive()) {
                        Intent i = new Intent(activity, ThankYouActivity.class);
                        f.e.b.c.a.W(
                                activity, i, true);
                    } else {
                        activity.finishAffinity();
                        // finishAffinity closes the task's activities, then System.exit ends the
                        // process, which also drops every static field here.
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
                d.dismiss();
            }
        });

        d.show();

    }

    /**
     * The intro shows exactly once: the flag is cleared with commit, synchronously, before the
     * intro starts. Modes "1" to "3" all open FirstAcitivity. Any other mode decides by the three
     * first-screen flags.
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
     * Returns true when an interface name contains tun, ppp or pptp. A SocketException while
     * listing interfaces yields false.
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


}
