/*
 * Runs the VPN step between startup and the next screen. onCreate picks a country, queries the SDK
 * state through ResultCallback and calls reconnect, which raises the loading flags and starts the
 * login check; the listeners take it from there. handleError and the listeners all funnel into
 * nextScreen, which the leaving flag makes the single exit.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.R;

import app.ads.AdConfig;
import app.ads.AppConfig;
import app.ads.dialog.ConnectListener;
import app.ads.dialog.LaunchScreenAdTimer;
import app.ads.dialog.ResultCallback;
import app.ads.dialog.TimerStarter;
import app.ads.dialog.VpnConnectListener;

import java.util.List;
import java.util.Random;

/**
 * VPN connect screen, opened by DataActivityLauncher after the anonymous login. It connects to the
 * chosen country (VpnConnectListener, then StartVpnCallback with the result), retries once after an
 * error, and leaves for the next screen whether the connection came up or not.
 */
public class DataActivity extends AppCompatActivity {
    /** 1 while a connection is being made; StartVpnCallback sets it back to 0 on success. */
    public static int dataLoading = 0;
    /**
     * Chosen once in onCreate; reconnect shows it in the progress text.
     */
    public String countryCode = "";
    public TextView progressText;
    /**
     * Counts handled errors; with the post-increment, the first error sees 0 and retries, and the
     * second sees 1 and moves on.
     */
    public int retries = 0;
    /**
     * The first nextScreen call sets this, so later calls from errors or listeners return at once.
     */
    public boolean leaving = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        progressText = findViewById(R.id.data_progress_text);
        // The country must be set before reconnect, because its progress text formats countryCode.
        countryCode = pickCountry();
        UnifiedSDK.getStatus(new ResultCallback(new VpnStateHandler()));
        reconnect(this);
    }

    /** A country from the config's selected countries, else one of AdConfig.countryCodes. */
    public static String pickCountry() {
        // A non-empty selectedCountry list wins, and each entry is equally likely; otherwise
        // AdConfig.countryCodes must not be empty, because nextInt(0) throws
        // IllegalArgumentException.
        List<String> selected = AppConfig.selectedCountry;
        if (selected != null && !selected.isEmpty()) {
            return selected.get(new Random().nextInt(selected.size()));
        }
        return AdConfig.countryCodes.get(new Random().nextInt(AdConfig.countryCodes.size())).getCountry();
    }

    /** Asks whether the login holds; VpnConnectListener then starts the session. */
    public static void reconnect(DataActivity activity) {
        // Static and given the activity, so listeners can call it again; both flags go to 1 before
        // the asynchronous login check starts.
        dataLoading = 1;
        AppConfig.vpnConnecting = 1;
        activity.progressText.setText(activity.getString(R.string.data_connecting, activity.countryCode));
        MyMainApplication.unifiedSDK.getBackend().isLoggedIn(new VpnConnectListener(activity));
    }

    /**
     * Shows the error. The first one retries: the session is stopped and ConnectListener connects
     * again (without a country if stopping failed too); after that the screen moves on.
     */
    public void handleError(VpnException error) {
        progressText.setText(getString(R.string.data_error, String.valueOf(error.getMessage())));
        if (retries++ == 0) {
            MyMainApplication.unifiedSDK.getVPN().stop("m_ui", new ConnectListener(new VpnCallbackHost()));
        } else {
            nextScreen();
        }
    }

    /** Leaves (once) through the app-open ad and LaunchScreenTimer, or through LaunchScreenAdTimer. */
    public void nextScreen() {
        if (leaving) {
            return;
        }
        leaving = true;
        // A value of 1 shows the app-open ad first, and TimerStarter continues after it; any other
        // value goes straight to the timer.
        if (AppConfig.appOpenAdEnabled == 1) {
            MyMainApplication.appOpenManager.showAd(this, new TimerStarter(this));
        } else {
            new LaunchScreenAdTimer(this, 5000L, 1000L).start();
        }
    }

    /** Host of ConnectListener: the activity whose session is restarted. */
    public class VpnCallbackHost {
        /**
         * Captures the outer activity, so ConnectListener can reach it through a field.
         */
        public final DataActivity activity = DataActivity.this;
    }

    /** Host of EmptyRunnable. */
    public class TimerHost {
    }

    /** Host of ResultCallback, the VPN-state query. */
    public class VpnStateHandler {
    }
}
