/*
 * Completion callback for the VPN session start requested by VpnConnectListener; it reaches the
 * DataActivity through that listener. On failure it clears AppConfig.vpnConnecting and, guarded by
 * the activity's leaving flag, moves on either through an app-open ad that then starts
 * LaunchScreenTimer or by starting LaunchScreenAdTimer at once. On success it resets the
 * connecting and loading flags, increments the stored connection count and requests the ads
 * config. It then registers a notification channel on API 26 and later, reapplies three transport
 * configs to UnifiedSDK and calls nextScreen.
 */
package app.ads.dialog;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.ads.AppConfig;
import app.ads.network.AdsLoader;

import com.anchorfree.sdk.ClassSpec;
import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.transporthydra.HydraTransportFactory;
import com.northghost.caketube.CaketubeCredentialsSource;
import com.northghost.caketube.CaketubeTransportFactory;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;
import com.ralretra.findlocation.colortheme.R;

import java.util.ArrayList;
import java.util.List;

public class StartVpnCallback implements CompletableCallback {
    public final VpnConnectListener owner;

    public StartVpnCallback(VpnConnectListener connectListener) {
        this.owner = connectListener;
    }

    @Override
    public void error(VpnException errorInfo) {
        // This is reset before the leaving check, so the connecting flag clears even when the
        // activity is already leaving.
        AppConfig.vpnConnecting = 0;
        // DataActivity leaves only once, whichever path gets here first.
        if (this.owner.activity.leaving) {
            return;
        }
        this.owner.activity.leaving = true;
        // With app-open ads on, the timer starts only from TimerStarter.onReady after the ad
        // manager reports back; otherwise the five-second LaunchScreenAdTimer, ticking every
        // second, starts at once.
        if (AppConfig.appOpenAdEnabled == 1) {
            MyMainApplication.appOpenManager.showAd(this.owner.activity, new TimerStarter(this.owner.activity));
        } else {
            new LaunchScreenAdTimer(this.owner.activity, 5000L, 1000L).start();
        }
    }

    @Override
    public void complete() {
        AppConfig.vpnConnecting = 0;
        DataActivity.dataLoading = 0;
        // A missing key reads as 0, so the first success stores 1; apply then writes the new value
        // asynchronously.
        int count = com.pixplicity.easyprefs.library.Prefs.getPreferences().getInt("countConnection", 0) + 1;
        SharedPreferences.Editor edit = com.pixplicity.easyprefs.library.Prefs.getPreferences().edit();
        edit.putInt("countConnection", count);
        edit.apply();
        Activity activity = this.owner.activity;
        activity.getPackageManager();
        AdsLoader.requestAdsConfig(activity, null, true, 1);
        DataActivity dataActivity = this.owner.activity;
        String ch_id = "global-vpn-pro";
        // NotificationChannel exists only from API 26. Creating a channel again with the same id
        // updates its name and description rather than adding a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(ch_id, dataActivity.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VPN Active");
            ((NotificationManager) dataActivity.getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);
        }
        // These are the same three transport names VpnConnectListener lists as its fallback order.
        // Hydra uses its own factory and credentials source, while both OpenVPN variants share the
        // Caketube ones.
        List<TransportConfig> transports = new ArrayList<>();
        transports.add(new TransportConfig("hydra", ClassSpec.of(HydraTransportFactory.class), ClassSpec.of(HydraCredentialsSource.class)));
        transports.add(new TransportConfig("openvpn_tcp", ClassSpec.of(CaketubeTransportFactory.class), ClassSpec.of(CaketubeCredentialsSource.class)));
        transports.add(new TransportConfig("openvpn_udp", ClassSpec.of(CaketubeTransportFactory.class), ClassSpec.of(CaketubeCredentialsSource.class)));
        UnifiedSDK.update(transports, CompletableCallback.EMPTY);
        UnifiedSDK.setLoggingLevel(Log.VERBOSE);
        // Success leaves for the next screen the same way as failure.
        dataActivity.nextScreen();
    }
}
