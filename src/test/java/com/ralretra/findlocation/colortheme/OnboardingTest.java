/*
 * Robolectric tests for the onboarding screens: IntroActivity's three pages, the nickname screen
 * FirstAcitivity, the SecondActivity welcome, ThirdActivity and ThankYouActivity. They check how
 * each screen picks the next one from AppConfig.screenFlow and the showFirstScreen,
 * showSecondScreen and showThirdScreen flags. config() resets these static fields before every
 * test, because they keep their values between tests. The helpers open a fully set-up screen, idle
 * the main looper and read which activity was started next, getting null when none was. Each test
 * sets a flow, taps or presses back, and compares the target class.
 */
package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdHelper;
import app.ads.AppConfig;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.Custom_Interstitial_Ads_Activity;
import com.ralretra.findlocation.colortheme.ExtraAct.FirstAcitivity;
import com.ralretra.findlocation.colortheme.ExtraAct.IntroActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.SecondActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.ThankYouActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.ThirdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void config() {
        // As the startup leaves them with ads on but nothing loaded and no in-house ad.
        AppConfig.screenFlow = "";
        // No screen flags and ad features off, so routing depends only on what a test sets.
        AppConfig.showFirstScreen = AppConfig.showSecondScreen = AppConfig.showThirdScreen = 0;
        AppConfig.backPressAd = AppConfig.adsDisabled = AppConfig.vpnEnabled = AppConfig.vpnDisconnectOnExit = 0;
        AppConfig.adOpenState = 0;
        AppConfig.adNetwork = AppConfig.externalLinkUrl = "";
        AppConfig.adCount = AppConfig.rewardedCount = "1";
        // No loaded ads, so navigation goes straight to the next screen instead of through an ad.
        AdHelper.interstitialAd = null;
        AdHelper.nativeAd = null;
    }

    static <T extends Activity> T open(Class<T> c) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners are ready.
        return Robolectric.buildActivity(c).setup().get();
    }

    static Intent next(Activity a) {
        // Idling first lets a click handler's posted navigation run. getNextStartedActivity
        // consumes the intent, so each call returns a different start, or null when none is left.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String nextName(Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the flow string and all three flags together, so no value leaks in from an earlier case
     * in the same test.
     */
    static void flow(String flow, int first, int second, int third) {
        AppConfig.screenFlow = flow;
        AppConfig.showFirstScreen = first;
        AppConfig.showSecondScreen = second;
        AppConfig.showThirdScreen = third;
    }

    static void assertDot(Activity a, int res) {
        // Resources share one ConstantState per drawable, so equal states mean the dots image was
        // set from that resource.
        assertEquals(a.getDrawable(res).getConstantState(),
                ((ImageView) a.findViewById(R.id.dots)).getDrawable().getConstantState());
    }

    @Test
    public void introPagesAdvanceOnNextAndThirdTapLeaves() {
        // Flow "2" sends the end of the intro to FirstAcitivity.
        AppConfig.screenFlow = "2";
        IntroActivity a = open(IntroActivity.class);
        assertEquals(a.getString(R.string.desc1), text(a, R.id.desc));
        click(a, R.id.btnNext);
        assertEquals(a.getString(R.string.desc2), text(a, R.id.desc));
        assertEquals("Continue", text(a, R.id.btnNext));
        assertDot(a, R.drawable.ic_intro_dot_2);
        click(a, R.id.btnNext);
        assertEquals(a.getString(R.string.desc3), text(a, R.id.desc));
        assertEquals("Start", text(a, R.id.btnNext));
        assertDot(a, R.drawable.ic_intro_dot_3);
        // The first two taps only change pages and start nothing.
        assertNull(next(a));
        click(a, R.id.btnNext);
        assertEquals(FirstAcitivity.class.getName(), nextName(a));
        // A tap after the last page starts FirstAcitivity again, so each further tap is one more
        // recorded start.
        click(a, R.id.btnNext);
        assertEquals(FirstAcitivity.class.getName(), nextName(a));
    }

    /**
     * Three taps pass the two pages and leave the intro; the result is the class that was started.
     */
    String introTarget() {
        IntroActivity a = open(IntroActivity.class);
        for (int i = 0; i < 3; i++) click(a, R.id.btnNext);
        return nextName(a);
    }

    @Test
    public void introRoutesByScreenFlowAndFlags() {
        String overlay = OverlayPermissionActivity.class.getName(), first = FirstAcitivity.class.getName();
        flow("0", 1, 1, 1);
        assertEquals(overlay, introTarget());
        flow("1", 0, 0, 0);
        assertEquals(first, introTarget());
        flow("3", 0, 0, 0);
        assertEquals(first, introTarget());
        flow("", 0, 0, 0);
        assertEquals(overlay, introTarget());
        flow("", 1, 0, 0);
        assertEquals(first, introTarget());
        flow("", 0, 0, 1);
        assertEquals(first, introTarget());
    }

    @Test
    public void nicknameIsSavedAndShownOnWelcomeScreen() {
        AppConfig.screenFlow = "3";
        FirstAcitivity first = open(FirstAcitivity.class);
        ((EditText) first.findViewById(R.id.nickName)).setText("Alice");
        click(first, R.id.startbtn);
        // The nickname is saved in the name_pref preferences under "name", which the welcome
        // screen reads back.
        assertEquals("Alice", first.getSharedPreferences("name_pref", 0).getString("name", null));
        assertEquals(SecondActivity.class.getName(), nextName(first));

        SecondActivity second = open(SecondActivity.class);
        assertEquals("Alice", text(second, R.id.wlcm_txt));
        click(second, R.id.conbtn);
        assertEquals(ThirdActivity.class.getName(), nextName(second));

        ThirdActivity third = open(ThirdActivity.class);
        click(third, R.id.btn_free);
        // Under flow "3" both buttons on the third screen lead to overlay.
        assertEquals(OverlayPermissionActivity.class.getName(), nextName(third));
        click(third, R.id.btn_pre);
        assertEquals(OverlayPermissionActivity.class.getName(), nextName(third));
    }

    /**
     * A nickname is filled in because an empty one shows a dialog and starts nothing.
     */
    String firstTarget() {
        FirstAcitivity a = open(FirstAcitivity.class);
        ((EditText) a.findViewById(R.id.nickName)).setText("Bob");
        click(a, R.id.startbtn);
        return nextName(a);
    }

    String secondTarget() {
        SecondActivity a = open(SecondActivity.class);
        click(a, R.id.conbtn);
        return nextName(a);
    }

    @Test
    public void firstAndSecondRouteByScreenFlowAndFlags() {
        String overlay = OverlayPermissionActivity.class.getName();
        flow("1", 1, 1, 1);
        assertEquals(overlay, firstTarget());
        flow("", 0, 0, 0);
        assertEquals(overlay, firstTarget());
        assertEquals(overlay, secondTarget());
        flow("", 0, 1, 0);
        assertEquals(SecondActivity.class.getName(), firstTarget());
        assertEquals(ThirdActivity.class.getName(), secondTarget());
        flow("2", 0, 0, 0);
        assertEquals(SecondActivity.class.getName(), firstTarget());
        assertEquals(overlay, secondTarget());
    }

    @Test
    public void emptyNicknameShowsDialogAndOkayClosesIt() {
        FirstAcitivity a = open(FirstAcitivity.class);
        click(a, R.id.startbtn);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // With an empty nickname nothing is started and nothing is saved.
        assertNull(next(a));
        assertFalse(a.getSharedPreferences("name_pref", 0).contains("name"));
        d.findViewById(R.id.btnOkay).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void backOnSecondAndThirdGoesToPreviousScreen() {
        SecondActivity second = open(SecondActivity.class);
        // Back with ads off starts the previous screen and finishes this one.
        second.onBackPressed();
        assertEquals(FirstAcitivity.class.getName(), nextName(second));
        assertTrue(second.isFinishing());
        ThirdActivity third = open(ThirdActivity.class);
        third.onBackPressed();
        assertEquals(SecondActivity.class.getName(), nextName(third));
        assertTrue(third.isFinishing());

        // backPressAd on, in-house ad: the previous screen comes after the ad screen.
        AppConfig.backPressAd = 1;
        AppConfig.adNetwork = "MyCustomAds";
        AppConfig.externalLinkUrl = "http://127.0.0.1/";
        third = open(ThirdActivity.class);
        third.onBackPressed();
        Intent ad = next(third);
        assertEquals(Custom_Interstitial_Ads_Activity.class.getName(), ad.getComponent().getClassName());
        assertEquals(SecondActivity.class.getName(),
                ((Intent) ad.getParcelableExtra("passedIntent")).getComponent().getClassName());
        assertFalse(third.isFinishing());
    }

    @Test
    public void backOnFirstShowsExitDialogAndCancelClosesIt() {
        FirstAcitivity a = open(FirstAcitivity.class);
        // Back on the first screen starts nothing and opens an exit sheet; Cancel closes it and
        // the screen keeps running.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof BottomSheetDialog);
        assertTrue(d.isShowing());
        assertEquals("Exit", ((TextView) d.findViewById(R.id.btnExit)).getText().toString());
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void thankYouNoBehavesAsBack() {
        // Under flow "0" the No button goes to overlay and finishes, like a back press.
        flow("0", 0, 0, 0);
        ThankYouActivity a = open(ThankYouActivity.class);
        click(a, R.id.btn_no);
        assertEquals(OverlayPermissionActivity.class.getName(), nextName(a));
        assertTrue(a.isFinishing());

        flow("", 0, 1, 0);
        // With an empty flow, the second flag and the back ad on, No starts FirstAcitivity and the
        // screen is not finished.
        AppConfig.backPressAd = 1;
        a = open(ThankYouActivity.class);
        click(a, R.id.btn_no);
        assertEquals(FirstAcitivity.class.getName(), nextName(a));
        assertFalse(a.isFinishing());
    }
}
