package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.Custom_Interstitial_Ads_Activity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.Custom_Rewarded_Ads_Activity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.ads.AppOpenManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.dialog.AdDialog;
import app.ads.network.AdsReadyListener;
import app.ads.types.AdDisplayMode;
import app.ads.types.AdSlotType;

/** Issue 5: native, interstitial, rewarded, app-open and the in-house ad screens. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    ActivityController<Activity> hostController;
    Activity host;
    Intent target;
    int ready;

    @Before
    public void reset() {
        hostController = Robolectric.buildActivity(Activity.class).setup();
        host = hostController.get();
        target = new Intent().setClassName(host, "com.example.Target");
        AdHelper.interstitialAd = null;
        AdHelper.nativeAd = null;
        AppOpenManager.appOpenDialog = null;
        AppOpenManager.isAdShowing = false;
        MyMainApplication.appOpenManager = null;
        AppConfig.adsDisabled = AppConfig.adOpenState = 0;
        AppConfig.adNetwork = "Admob";
        AppConfig.adCount = AppConfig.rewardedCount = "1";
        AppConfig.wowAppName = AppConfig.adTitle = AppConfig.title = AppConfig.customAdTitle = "Wow App";
        AppConfig.wowAppDescription = "In-house ad";
        AppConfig.wowButtonName = "Install";
        AppConfig.externalLinkUrl = AppConfig.customAdLink = "https://play.google.com/store/apps/details?id=com.example.sample";
        AppConfig.adUnitIdOne = AppConfig.adUnitIdTwo = AppConfig.adUnitIdThree = "x";
        AppConfig.adUnitIdFour = AppConfig.adUnitIdFive = AppConfig.adUnitIdSix = "x";
        AppConfig.mediaUrl = AppConfig.iconUrl = AppConfig.adMediaUrl = AppConfig.adIconUrl = null;
        AppConfig.customAdBanner = AppConfig.customAdIcon = null;
        AppConfig.interstitialId1 = AppConfig.interstitialId2 = AppConfig.interstitialId3 = "";
        AppConfig.interstitialId4 = AppConfig.interstitialId5 = AppConfig.interstitialId6 = "";
        AppConfig.nativeId1 = AppConfig.nativeId2 = AppConfig.nativeId3 = "";
        AppConfig.nativeId4 = AppConfig.nativeId5 = AppConfig.nativeIdDefault = "";
        AppConfig.primaryAppOpen = AppConfig.secondaryAppOpen = AppConfig.tirAppOpen = "";
        AppConfig.forthAppOpen = AppConfig.fithAppOpen = AppConfig.sixthAppOpen = "";
        Custom_Interstitial_Ads_Activity.animationStep = Custom_Rewarded_Ads_Activity.stage = 0;
        AppConfig.snativeVisibility = 1;
        AppConfig.nativeAdColor = AppConfig.smallNativeButtonUp = AppConfig.buttonAnimStyle = 0;
        AppConfig.nativeTextColor = AppConfig.nativeBackgroundColor = AppConfig.nativeSelectedColorTop = null;
    }

    static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void nativePlaceholderGetsLoadedAdLaidOutByMode() {
        AppConfig.nativeId1 = "ca-app-pub-test/native1";
        AdHelper.loadNativeAd(host, AdSlotType.ADMOB1);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout full = new FrameLayout(host), small = new FrameLayout(host);
        AdHelper.showNativeAds(host, new FrameLayout[]{full, small},
                new AdDisplayMode[]{AdDisplayMode.FULL, AdDisplayMode.SMAllADS});
        assertEquals("Test ad", text(full, R.id.nativeAdTitle).getText().toString());
        assertEquals(View.VISIBLE, text(full, R.id.nativeAdBody).getVisibility());
        assertEquals("Test ad", text(small, R.id.nativeAdTitle).getText().toString());
        assertEquals(View.GONE, text(small, R.id.nativeAdBody).getVisibility());
    }

    @Test
    public void nativeAdsTakeTheConfigColoursButtonPlaceAndSwing() {
        AppConfig.nativeBackgroundColor = "#FFFFEE";
        AppConfig.nativeSelectedColorTop = "#3F51B5";
        AppConfig.nativeSelectedColorDown = "#303F9F";
        AppConfig.nativeAdColor = AppConfig.smallNativeButtonUp = 1;
        AppConfig.buttonAnimStyle = 2;
        AppConfig.swingDegree = 10;
        FrameLayout full = new FrameLayout(host), small = new FrameLayout(host);
        AdHelper.showNativeAds(host, new FrameLayout[]{full, small},
                new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT, AdDisplayMode.SMAllADS});
        AppConfig.buttonAnimStyle = 0;
        View fullAd = full.getChildAt(0);
        assertEquals(0xFFFFFFEE, ((ColorDrawable) fullAd.getBackground()).getColor());
        TextView button = text(fullAd, R.id.nativeAdButton);
        assertArrayEquals(new int[]{0xFF3F51B5, 0xFF303F9F}, ((GradientDrawable) button.getBackground()).getColors());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(-10f, button.getRotation(), 0.1f);
        assertEquals(R.id.nativeAdTitle, ((ViewGroup) fullAd).getChildAt(1).getId());
        assertEquals(R.id.nativeAdButton, ((ViewGroup) small.getChildAt(0)).getChildAt(0).getId());
    }

    @Test
    public void reloadAfterAShownAdLoadsTheRotatedUnitId() {
        AppConfig.interstitialId1 = "i1";
        AppConfig.interstitialId3 = "i3";
        host.getSharedPreferences("MyRating", Context.MODE_PRIVATE).edit().putLong("counterIntersKey", 3).commit();
        AdHelper.loadInterstitial(host, AdSlotType.ADMOB1);
        assertEquals("i3", AppConfig.currentInterstitialId);
        AdHelper.startWithInterstitial(host, target, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("i3", AdHelper.interstitialAd.getAdUnitId());
    }

    @Test
    public void failedLoadsWalkTheSlotsThenTheInHouseAdOpensItsLink() {
        AppConfig.interstitialId6 = "ca-app-pub-test/interstitial6";
        AdHelper.loadInterstitial(host, AdSlotType.ADMOB1);
        assertEquals("ca-app-pub-test/interstitial6", AdHelper.interstitialAd.getAdUnitId());

        AppConfig.currentNativeId = "ca-app-pub-test/native1";
        AdHelper.loadNativeAd(host, AdSlotType.ADMOB1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdHelper.nativeAd);
        FrameLayout frame = new FrameLayout(host);
        AdHelper.showNativeAds(host, new FrameLayout[]{frame}, new AdDisplayMode[]{AdDisplayMode.FULL});
        assertEquals("Wow App", text(frame, R.id.nativeAdTitle).getText().toString());
        text(frame, R.id.nativeAdButton).performClick();
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppConfig.externalLinkUrl, view.getDataString());
    }

    @Test
    public void interstitialShowsOnEveryAdCountthNavigationAndStartsTargetAfterClose() {
        AppConfig.adCount = "2";
        AppConfig.interstitialId1 = "ca-app-pub-test/interstitial1";
        AdHelper.loadInterstitial(host, AdSlotType.ADMOB1);
        Object loaded = AdHelper.interstitialAd;
        AdHelper.startWithInterstitial(host, target, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(target, shadowOf(host).getNextStartedActivity());
        assertSame(loaded, AdHelper.interstitialAd);

        AdHelper.startWithInterstitial(host, target, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(target, shadowOf(host).getNextStartedActivity());
        assertNotNull(AdHelper.interstitialAd);
        assertNotSame(loaded, AdHelper.interstitialAd);
        assertEquals(0, AppConfig.adOpenState);
    }

    @Test
    public void inHouseInterstitialShowsTheConfigAdAndStartsPassedIntentOnClose() {
        AppConfig.adNetwork = "MyCustomAds";
        AppConfig.adCount = "2";
        AdHelper.startWithInterstitial(host, target, true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(Custom_Rewarded_Ads_Activity.class.getName(), shown.getComponent().getClassName());
        assertEquals(target.getComponent(), ((Intent) shown.getParcelableExtra("passedIntent")).getComponent());
        AdHelper.startWithInterstitial(host, target, true);
        shadowOf(Looper.getMainLooper()).idle();
        shown = shadowOf(host).getNextStartedActivity();
        assertEquals(Custom_Interstitial_Ads_Activity.class.getName(), shown.getComponent().getClassName());

        Custom_Interstitial_Ads_Activity ad = Robolectric.buildActivity(Custom_Interstitial_Ads_Activity.class, shown).setup().get();
        assertEquals("Wow App", ad.titleView.getText().toString());
        assertEquals(1, AppConfig.adOpenState);
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(target.getComponent(), shadowOf(ad).getNextStartedActivity().getComponent());
        assertTrue(ad.isFinishing());
        assertEquals(0, AppConfig.adOpenState);
    }

    @Test
    public void rewardedCloseUnlocksOnlyAfterItsCountdown() {
        Custom_Rewarded_Ads_Activity ad = Robolectric.buildActivity(Custom_Rewarded_Ads_Activity.class,
                new Intent().putExtra("passedIntent", target)).setup().get();
        assertFalse(ad.closeImage.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ad.closeImage.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ad.closeImage.isEnabled());
        ad.closeImage.performClick();
        assertEquals(target.getComponent(), shadowOf(ad).getNextStartedActivity().getComponent());
    }

    @Test
    public void appOpenWithoutAdFallsBackToInHouseDialogAndStartupGoesOn() {
        AdsReadyListener listener = new AdsReadyListener() {
            @Override
            public void onReady() {
                ready++;
            }
        };
        AppOpenManager manager = new AppOpenManager(host, (MyMainApplication) RuntimeEnvironment.getApplication());
        manager.showAdIfReady(host, listener);
        assertEquals(1, ready);

        AppConfig.adNetwork = "MyCustomAds";
        manager.showAdIfReady(host, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ready);
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Wow App", text(dialog, R.id.txt_appname).getText().toString());
        dialog.findViewById(R.id.ll_continue_app).performClick();
        assertEquals(2, ready);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppOpenManager.appOpenDialog);

        AppConfig.primaryAppOpen = "ca-app-pub-test/appopen1";
        manager.loadAd(AdSlotType.ADMOB1);
        Object loaded = manager.appOpenAd;
        manager.showAdIfReady(host, listener);
        assertEquals(3, ready);
        assertNotSame(loaded, manager.appOpenAd);
    }

    @Test
    public void startupGoesOnWhenTheInHouseAppOpenDialogCannotBeShown() {
        AppConfig.adNetwork = "MyCustomAds";
        AppConfig.adUnitIdSix = "";
        AppOpenManager manager = new AppOpenManager(host, (MyMainApplication) RuntimeEnvironment.getApplication());
        AdsReadyListener listener = new AdsReadyListener() {
            @Override
            public void onReady() {
                ready++;
            }
        };
        manager.showAdIfReady(host, listener);
        assertEquals(1, ready);
        AppConfig.adUnitIdSix = "x";
        AppOpenManager.appOpenDialog = new AdDialog(host, R.style.Theme_AppOpen_Dialog);
        manager.showAdIfReady(host, listener);
        assertEquals(2, ready);
    }

    @Test
    public void inHouseAppOpenDialogLeavesOncePerKeyPress() {
        AppConfig.adNetwork = "MyCustomAds";
        AppOpenManager manager = new AppOpenManager(host, (MyMainApplication) RuntimeEnvironment.getApplication());
        manager.showAdIfReady(host, new AdsReadyListener() {
            @Override
            public void onReady() {
                ready++;
            }
        });
        AdDialog dialog = AppOpenManager.appOpenDialog;
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ready);
        assertFalse(dialog.isShowing());
        assertNull(AppOpenManager.appOpenDialog);
    }

    @Test
    public void inHouseAdDialogShowsForItsOwnActivityAfterAnotherDialogsActivityIsGone() {
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        AdDialog dialog = new AdDialog(host, R.style.Theme_AppOpen_Dialog);
        new AdDialog(other.get(), R.style.Theme_AppOpen_Dialog);
        other.pause().stop().destroy();
        dialog.show();
        assertEquals("Wow App", dialog.titleText.getText().toString());
    }

    @Test
    public void returningToTheForegroundShowsTheInHouseAppOpenDialog() {
        AppConfig.appOpenEnabled = 1;
        AppConfig.adNetwork = "MyCustomAds";
        MyMainApplication.appOpenManager = new AppOpenManager(host, (MyMainApplication) RuntimeEnvironment.getApplication());
        hostController.pause().stop();
        hostController.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOpenManager.appOpenDialog.isShowing());
        assertEquals("Wow App", text(AppOpenManager.appOpenDialog.findViewById(android.R.id.content), R.id.txt_appname).getText().toString());
        AppOpenManager.appOpenDialog.findViewById(R.id.ll_continue_app).performClick();
        assertNull(AppOpenManager.appOpenDialog);
    }

    @Test
    public void loadCountersRotateTheCurrentUnitIds() {
        String[] ids = {"i1", "i2", "i3", "i4", "i5", "i6"};
        AppConfig.interstitialId1 = ids[0]; AppConfig.interstitialId2 = ids[1]; AppConfig.interstitialId3 = ids[2];
        AppConfig.interstitialId4 = ids[3]; AppConfig.interstitialId5 = ids[4]; AppConfig.interstitialId6 = ids[5];
        AppConfig.rewardedId1 = "r1"; AppConfig.rewardedId2 = "r2";
        host.getSharedPreferences("MyRating", Context.MODE_PRIVATE).edit()
                .putLong("counterIntersKey", 5).putLong("counterRewardsKey", 2).commit();
        AdHelper.loadInterstitial(host, AdSlotType.ADMOB1);
        assertEquals("i5", AppConfig.currentInterstitialId);
        AdHelper.loadInterstitial(host, AdSlotType.ADMOB1);
        assertEquals("i6", AppConfig.currentInterstitialId);
        AppConfig.interstitialId1 = "";
        AdHelper.loadInterstitial(host, AdSlotType.ADMOB1);
        assertEquals("i2", AppConfig.currentInterstitialId);
        assertEquals(9, host.getSharedPreferences("MyRating", Context.MODE_PRIVATE).getLong("counterIntersKey", 0));
        AdHelper.loadRewardedAd(host, AdSlotType.ADMOB1);
        assertEquals("r2", AppConfig.currentRewardedId);
        assertEquals(3, host.getSharedPreferences("MyRating", Context.MODE_PRIVATE).getLong("counterRewardsKey", 0));
    }
}
