/*
 * Countdown that, when it ends, chooses the next screen and opens it through
 * AdHelper.startWithInterstitial on the stored DataActivity; ticks do nothing. The very first run,
 * read from the "firstrun" flag in AdHelper.introPreferences, goes to IntroActivity and clears the
 * flag. Later runs pick a screen from AppConfig.startScreenMode, and when that is none of "0" to
 * "3", from the three openFirstScreen fields.
 */
package app.ads.dialog;

import android.content.Intent;
import android.os.CountDownTimer;

import app.ads.AdHelper;
import app.ads.AppConfig;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;
import com.ralretra.findlocation.colortheme.ExtraAct.FirstAcitivity;
import com.ralretra.findlocation.colortheme.ExtraAct.IntroActivity;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;

public class LaunchScreenAdTimer extends CountDownTimer {

    public final DataActivity activity;

    public LaunchScreenAdTimer(DataActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Intent intent;
        // commit writes the flag synchronously before the next screen is opened, so a restart
        // straight afterwards already skips the intro.
        if (AdHelper.introPreferences.getBoolean("firstrun", true)) {
            AdHelper.introPreferences.edit().putBoolean("firstrun", false).commit();
            intent = new Intent(this.activity, IntroActivity.class);
        } else {
            // Mode "0" opens OverlayPermissionActivity and "1" to "3" open FirstAcitivity. For
            // example, mode "5" with openFirstScreenSecondary 1 also opens FirstAcitivity, while
            // mode "5" with all three fields at 0 falls back to OverlayPermissionActivity. A null
            // startScreenMode throws here.
            if (AppConfig.startScreenMode.equals("0")) {
                intent = new Intent(this.activity, OverlayPermissionActivity.class);
            } else if (AppConfig.startScreenMode.equals("1")) {
                intent = new Intent(this.activity, FirstAcitivity.class);
            } else if (AppConfig.startScreenMode.equals("2")) {
                intent = new Intent(this.activity, FirstAcitivity.class);
            } else if (AppConfig.startScreenMode.equals("3")) {
                intent = new Intent(this.activity, FirstAcitivity.class);
            } else if (AppConfig.openFirstScreenPrimary == 1 || AppConfig.openFirstScreenSecondary == 1 || AppConfig.openFirstScreenTertiary == 1) {
                intent = new Intent(this.activity, FirstAcitivity.class);
            } else {
                intent = new Intent(this.activity, OverlayPermissionActivity.class);
            }
        }
        // Unlike LaunchScreenTimer, the chosen intent is handed to AdHelper.startWithInterstitial
        // with true instead of being started directly.
        AdHelper.startWithInterstitial(this.activity, intent, true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
