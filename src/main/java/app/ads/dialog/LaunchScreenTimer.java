/*
 * Countdown that, on finish, picks the next screen by the same rules as LaunchScreenAdTimer and
 * starts it directly on the stored DataActivity, with no interstitial step. TimerStarter starts it
 * for five seconds once an app-open ad reports ready.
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

public class LaunchScreenTimer extends CountDownTimer {

    public final DataActivity activity;

    public LaunchScreenTimer(DataActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Intent intent;
        // A missing or true "firstrun" value sends this run to IntroActivity; the flag is
        // committed as false first, so later finishes take the mode branch.
        if (AdHelper.introPreferences.getBoolean("firstrun", true)) {
            AdHelper.introPreferences.edit().putBoolean("firstrun", false).commit();
            intent = new Intent(this.activity, IntroActivity.class);
        } else {
            // Mode "0" gives OverlayPermissionActivity and "1" to "3" give FirstAcitivity; any
            // other mode depends on whether any openFirstScreen field equals 1.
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
        // This only launches the chosen screen; the timer does not finish the DataActivity.
        activity.startActivity(intent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
