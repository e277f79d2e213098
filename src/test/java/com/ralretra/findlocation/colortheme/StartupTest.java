/*
 * Runs the SplashActivity startup against StubServer, which serves a config text (stub.config) and
 * location answers. Each test edits that text with config, then checks which screen
 * AppStart.awaitNextActivity reports and how many requests reached the server. startup resets
 * static ad state with freshProcess before each run, and setUp clears the AppConfig screen fields.
 * On a first run the requests come in this order: the config post, then /ip, then /geo/ with the
 * address.
 */
package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NoIntrnetActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.StopActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.FirstAcitivity;
import com.ralretra.findlocation.colortheme.ExtraAct.IntroActivity;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.network.AdsClient;
import app.ads.network.AdsLoader;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The VPN-interface dialog branch (AdHelper.isVpnActive) reads the host's real network interfaces: not tested.
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * A new server per test, stopped in tearDown.
     */
    StubServer stub;
    /**
     * Kept so tests can check whether the splash screen finished.
     */
    Activity splash;

    @Before
    public void setUp() throws Exception {
        stub = new StubServer();
        // The chained assignment clears all four screen fields to "".
        AppConfig.adScreen = AppConfig.startScreenMode = AppConfig.screenFlow = AppConfig.startScreenType = "";
    }

    @After
    public void tearDown() throws Exception {
        stub.stop();
    }

    /** Runs the launcher through the startup as a fresh process would; returns the screen it opens. */
    Class<?> startup() throws Exception {
        freshProcess();
        // Counted before launch, so the assertion proves this run fetched the config itself.
        int before = stub.server.getRequestCount();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 20000 ms for the next screen; the result is null if none opened.
        Intent next = AppStart.awaitNextActivity(splash, 20000);
        assertTrue("config fetched", stub.server.getRequestCount() > before);
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    /** The statics a new process would start with (the client is bound to an earlier server's URL). */
    static void freshProcess() {
        AdsLoader.isFirstLoad = true;
        AdsClient.instance = null;
        // The chained assignment zeroes all three settled counters.
        AdHelper.countrySettled = AdHelper.regionSettled = AdHelper.citySettled = 0;
    }

    void laterRun() {
        // Marking firstrun false makes the startup treat this as a later run.
        RuntimeEnvironment.getApplication().getSharedPreferences("IntroPreference", 0).edit().putBoolean("firstrun", false).commit();
    }

    void config(String from, String to) {
        // Fails with the searched text as the message if it is absent, so an edit that matches
        // nothing can't pass unnoticed; replace then changes every occurrence.
        assertTrue(from, stub.config.contains(from));
        stub.config = stub.config.replace(from, to);
    }

    @Test
    public void firstRunReachesIntroAfterCountryLookup() throws Exception {
        assertEquals(IntroActivity.class, startup());
        // Three requests: the config post, the IP lookup and the location lookup.
        assertEquals(3, stub.server.getRequestCount());
        // Consumed in order: first the config body, then /ip, then the geo path carrying the
        // address 127.0.0.1.
        assertTrue(stub.server.takeRequest().getBody().readUtf8().endsWith("DTNHGNH7843DFGHBSA=1&DBMNBXRY4500991G=1.0"));
        assertEquals("/ip", stub.server.takeRequest().getPath());
        assertEquals("/geo/127.0.0.1", stub.server.takeRequest().getPath());
    }

    @Test
    public void statusFalseOpensNoInternetScreen() throws Exception {
        config("\"STATUS\": true", "\"STATUS\": false");
        assertEquals(NoIntrnetActivity.class, startup());
        assertTrue(splash.isFinishing());
        // A failed answer (here a 404) opens the same screen.
        System.setProperty("ads.base.url", stub.base() + "missing/");
        assertEquals(NoIntrnetActivity.class, startup());
    }

    @Test
    public void splashAppOpenWaitsFiveSecondsThenGoesOn() throws Exception {
        // Turning SplashAppOpen on adds a 5-second wait before the startup goes on.
        config("\"SplashAppOpen\": \"0\"", "\"SplashAppOpen\": \"1\"");
        freshProcess();
        // Cleared so its reappearance shows the config has been handled.
        AdHelper.introPreferences = null;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls for up to 400 × 50 ms = 20 s of real time, running main tasks as it waits.
        for (int i = 0; i < 400 && AdHelper.introPreferences == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // After 4 s nothing has opened, and only the config request was made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, stub.server.getRequestCount());
        // Two more seconds pass the 5-second mark; the location lookup then brings the count to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(IntroActivity.class.getName(), AppStart.awaitNextActivity(splash, 20000).getComponent().getClassName());
        assertEquals(3, stub.server.getRequestCount());
    }

    @Test
    public void stopAppOrEmptyPlatformSequenceOpensStopScreen() throws Exception {
        // StopApp "1" leads to StopActivity.
        config("\"StopApp\": \"0\"", "\"StopApp\": \"1\"");
        assertEquals(StopActivity.class, startup());
        config("\"StopApp\": \"1\"", "\"StopApp\": \"0\"");
        // An empty platform sequence leads to StopActivity as well.
        config("\"app_adPlatformSequence\": \"Admob\"", "\"app_adPlatformSequence\": \"\"");
        assertEquals(StopActivity.class, startup());
        // The count is cumulative over both runs: one config request each, with no location
        // lookup.
        assertEquals(2, stub.server.getRequestCount());
    }

    @Test
    public void stopAddGoesStraightOnWithoutCountryLookup() throws Exception {
        // StopAdd "1" skips the IP and location lookups, leaving only the config request.
        config("\"StopAdd\": \"0\"", "\"StopAdd\": \"1\"");
        assertEquals(IntroActivity.class, startup());
        assertEquals(1, stub.server.getRequestCount());
    }

    @Test
    public void laterRunsFollowFirstScreenFlags() throws Exception {
        laterRun();
        // With sc1 "1", a later run opens FirstAcitivity; with sc1 "0", it opens
        // OverlayPermissionActivity.
        assertEquals(FirstAcitivity.class, startup());
        config("\"sc1\": \"1\"", "\"sc1\": \"0\"");
        assertEquals(OverlayPermissionActivity.class, startup());
    }

    @Test
    public void countryRegionCityMatchSetsScreenModeAndAdCount() throws Exception {
        // Nests city inside Reigon inside Country, using the key spellings the config parser
        // reads.
        config("\"Country\": []", "\"Country\": [{\"countrytype\": \"Testland\", \"country_adcount\": \"2\", \"county_screen\": \"1\","
                + " \"nativeadcolor\": \"0\", \"snative_visibility\": \"1\", \"Reigon\": [{\"region_name\": \"North\","
                + " \"reigontype_adcount\": \"3\", \"reigon_screen\": \"2\", \"nativeadcolor\": \"0\", \"snative_visibility\": \"1\","
                + " \"city\": [{\"city_name\": \"Springfield\", \"city_adcount\": \"4\", \"city_screen\": \"0\","
                + " \"nativeadcolor\": \"1\", \"snative_visibility\": \"0\"}]}]}]");
        laterRun();
        // The city's mode "0" wins over the sc1 flag, which alone would open FirstAcitivity.
        assertEquals(OverlayPermissionActivity.class, startup());
        // The city's ad count of 4 and its nativeadcolor of 1 win over the region's and country's
        // values.
        assertEquals("4", AppConfig.adCount);
        assertEquals(1, AppConfig.nativeAdColor);
        // An unknown city falls back to the region's settings.
        stub.location = stub.location.replace("Springfield", "Elsewhere");
        assertEquals(FirstAcitivity.class, startup());
        // The region's screen mode "2" opens FirstAcitivity, and its ad count is 3.
        assertEquals("2", AppConfig.startScreenMode);
        assertEquals("3", AppConfig.adCount);
    }

    @Test
    public void nativeSlotsFollowTheConfigVisibilityAndTextColour() throws Exception {
        // The native title colour comes from the config as #FF0000, which is Color.RED.
        config("\"NativeTextColor\": \"#000000\"", "\"NativeTextColor\": \"#FF0000\"");
        laterRun();
        // In the first pass the replacement leaves "1" as it is; in the second it turns "1" into
        // "0".
        for (int visible = 1; visible >= 0; visible--) {
            config("\"SmallNativeVisibility\": \"1\"", "\"SmallNativeVisibility\": \"" + visible + "\"");
            assertEquals(FirstAcitivity.class, startup());
            // Built after startup, so it reads the AppConfig values that run just set.
            Activity first = Robolectric.buildActivity(FirstAcitivity.class).setup().get();
            TextView title = first.findViewById(R.id.nativeFrameLayout1).findViewById(R.id.nativeAdTitle);
            assertEquals(Color.RED, title.getCurrentTextColor());
            // The second slot holds one ad view when visible and none when hidden.
            assertEquals(visible, ((FrameLayout) first.findViewById(R.id.nativeFrameLayout2)).getChildCount());
        }
    }

    @Test
    public void withoutIpUrlLocationIsLookedUpDirectly() throws Exception {
        // An ip value of "null" skips the IP request, so the location lookup has no address.
        config("\"ip\": \"{{base}}ip\"", "\"ip\": \"null\"");
        config("\"Country\": []", "\"Country\": [{\"countrytype\": \"Testland\", \"country_adcount\": \"5\", \"county_screen\": \"0\","
                + " \"nativeadcolor\": \"0\", \"snative_visibility\": \"1\", \"Reigon\": []}]");
        laterRun();
        assertEquals(OverlayPermissionActivity.class, startup());
        assertEquals("5", AppConfig.adCount);
        // The first request taken is the config post; the second is the geo path with nothing
        // after its slash.
        stub.server.takeRequest();
        assertEquals("/geo/", stub.server.takeRequest().getPath());
    }

    @Test
    public void configIsCachedAndUsedWhenServerIsDown() throws Exception {
        config("\"sc1\": \"1\"", "\"sc1\": \"0\"");
        assertEquals(IntroActivity.class, startup());
        // The config answer is cached under AdsDetailsResponse in the MyRating preferences.
        String cached = RuntimeEnvironment.getApplication().getSharedPreferences("MyRating", 0).getString("AdsDetailsResponse", "");
        assertTrue(cached, cached.contains("ca-app-pub-test/interstitial1"));
        String base = stub.base();
        // With the server stopped and the base URL pointing at it, the config and IP requests both
        // fail.
        stub.stop();
        System.setProperty("ads.base.url", base);
        freshProcess();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cached sc1 "0" decides, and the failed IP lookup does not stop the startup.
        Intent next = AppStart.awaitNextActivity(splash, 20000);
        assertEquals(OverlayPermissionActivity.class.getName(), next.getComponent().getClassName());
        // A new server is started so tearDown has a running one to stop.
        stub = new StubServer();
    }

    @Test
    public void failedLocationLookupStillGoesOn() throws Exception {
        // Pointing MainApi at a missing path makes the location lookup fail.
        config("\"MainApi\": \"{{base}}geo/\"", "\"MainApi\": \"{{base}}missing/\"");
        assertEquals(IntroActivity.class, startup());
        // All three requests are still made, and the startup reaches the intro anyway.
        assertEquals(3, stub.server.getRequestCount());
    }
}
