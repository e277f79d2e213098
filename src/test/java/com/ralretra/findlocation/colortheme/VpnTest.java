/*
 * Robolectric tests for the VPN connect step on startup. One test runs the full path
 * SplashActivity → DataActivity → IntroActivity against a StubServer serving an edited config. The
 * others drive the failure handlers of DataActivityLauncher, VpnConnectListener and
 * StartVpnCallback directly on a plain host Activity. Each test gets a new StubServer, which sets
 * ads.base.url, and a StartupTest.freshProcess reset, and the server is shut down afterwards.
 * Connection attempts are read from the "countConnection" int in Prefs.
 */
package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.pixplicity.easyprefs.library.Prefs;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.IntroActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ads.AdConfig;
import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.DataActivityLauncher;
import app.ads.dialog.StartVpnCallback;
import app.ads.dialog.VpnConnectListener;
import app.ads.network.AdsLoader;

/** Issue 6: the VPN connect screen on the startup path. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    /**
     * Replaced before every test, so config edits made by one test never reach another.
     */
    StubServer stub;

    @Before
    public void reset() throws Exception {
        stub = new StubServer();
        StartupTest.freshProcess();
        AdConfig.shownFlag = 0;
        AppConfig.adOpenState = 0;
        MyMainApplication.appOpenManager = null;
    }

    @After
    public void stop() throws Exception {
        stub.stop();
    }

    static String connections() {
        // Returned as text for comparison with strings such as "1"; it is 0 when the key is
        // absent.
        return String.valueOf(Prefs.getPreferences().getInt("countConnection", 0));
    }

    @Test
    public void withVpnOnStartupPassesThroughDataActivityToTheNextScreen() throws Exception {
        // Each replace works only when the exact text, including the space after the colon, is in
        // adconfig.json; otherwise the config stays unchanged without error. The edits turn on vpn
        // and BothVpn, turn off CountryTarget, and fill CarriarID and BaseURL.
        stub.config = stub.config.replace("\"vpn\": \"0\"", "\"vpn\": \"1\"")
                .replace("\"BothVpn\": \"0\"", "\"BothVpn\": \"1\"")
                .replace("\"CountryTarget\": \"1\"", "\"CountryTarget\": \"0\"")
                .replace("\"CarriarID\": \"\"", "\"CarriarID\": \"carrier\"")
                .replace("\"BaseURL\": \"\"", "\"BaseURL\": \"http://127.0.0.1/\"");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits, with a limit of 20000, for the splash screen to start its next activity after the
        // config has loaded from the stub.
        Intent next = AppStart.awaitNextActivity(splash, 20000);
        assertEquals(DataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DataActivity data = Robolectric.buildActivity(DataActivity.class, next).setup().get();
        // Opening DataActivity counts one connection attempt.
        assertEquals("1", connections());
        assertTrue(data.progressText.getText().toString().startsWith("Connecting to "));
        // Six seconds of looper time run the delayed move on to IntroActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(IntroActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTheFirstLoginFailureMovesOnUntilALoginSucceeds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper.introPreferences = host.getSharedPreferences("IntroPreference", 0);
        // Both flags set to 1 let the VPN start on any network type.
        AppConfig.vpnEnabled = AppConfig.vpnOnAnyNetwork = 1;
        MyMainApplication.startVpnAccess("http://127.0.0.1/", "carrier");
        DataActivityLauncher login = new DataActivityLauncher(host);
        // The first login failure moves on to IntroActivity, but a second failure starts nothing.
        login.failure(new VpnException("login failed"));
        assertEquals(IntroActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        login.failure(new VpnException("login failed"));
        assertNull(shadowOf(host).getNextStartedActivity());

        // Once loadAd has started DataActivity, a failure again starts a screen.
        AdHelper.loadAd(host);
        assertEquals(DataActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        login.failure(new VpnException("login failed"));
        assertTrue(shadowOf(host).getNextStartedActivity() != null);
    }

    @Test
    public void withoutAnyNetworkAllowedTheVpnRunsOnlyOnWifi() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper.introPreferences = host.getSharedPreferences("IntroPreference", 0);
        AppConfig.vpnEnabled = 1;
        // With vpnOnAnyNetwork at 0, loadAd starts DataActivity only while Wi-Fi is connected;
        // otherwise it goes straight to IntroActivity.
        AppConfig.vpnOnAnyNetwork = 0;
        MyMainApplication.startVpnAccess("http://127.0.0.1/", "carrier");
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        AdHelper.loadAd(host);
        assertEquals(IntroActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AdHelper.loadAd(host);
        assertEquals(DataActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConnectErrorRetriesOnceAndTheScreenLeavesOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper.introPreferences = host.getSharedPreferences("IntroPreference", 0);
        // Initialises Prefs against the host's default shared preferences before DataActivity and
        // connections() use it.
        new Prefs.Builder().setContext(host).setMode(0).setPrefsName(host.getPackageName()).setUseDefaultSharedPreference(true).build();
        MyMainApplication.startVpnAccess("http://127.0.0.1/", "carrier");
        AppConfig.appOpenAdEnabled = 0;
        AdsLoader.isFirstLoad = false;
        AppConfig.selectedCountry = null;
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        // The count is taken after DataActivity has started, so the checks below look only at what
        // the failures add.
        int before = Integer.parseInt(connections());

        // The first connect failure retries: the count rises by one and the screen still shows
        // "Connecting to".
        new VpnConnectListener(data).failure(new VpnException("timeout"));
        assertEquals(String.valueOf(before + 1), connections());
        assertTrue(data.progressText.getText().toString().startsWith("Connecting to "));

        // A second failure does not retry: the count is unchanged and the error text is shown.
        new VpnConnectListener(data).failure(new VpnException("timeout"));
        assertEquals(String.valueOf(before + 1), connections());
        assertEquals("Connection error: timeout", data.progressText.getText().toString());

        new StartVpnCallback(new VpnConnectListener(data)).error(new VpnException("start failed"));
        // After a start error, six seconds of looper time must start exactly one next screen; the
        // second poll being null shows the screen leaves only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(shadowOf(data).getNextStartedActivity());
        assertNull(shadowOf(data).getNextStartedActivity());
    }
}
