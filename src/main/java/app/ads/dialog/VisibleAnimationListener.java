package app.ads.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.Custom_Interstitial_Ads_Activity;

/**
 * Shows the view as soon as the animation starts, so it is visible while animating. The activity
 * argument is not kept.
 */
public class VisibleAnimationListener implements Animation.AnimationListener {

    public final View view;

    public VisibleAnimationListener(Custom_Interstitial_Ads_Activity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE. The lint suppression covers passing the raw constant.
        this.view.setVisibility(0);
    }
}
