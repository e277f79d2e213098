/*
 * Animation listener that makes the given view visible when the animation starts, so the view
 * shows for the whole animation. End and repeat events change nothing, and the
 * Custom_Rewarded_Ads_Activity argument is not stored.
 */
package app.ads.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.Custom_Rewarded_Ads_Activity;

public class RewardedAnimationListener implements Animation.AnimationListener {

    public final View view;

    public RewardedAnimationListener(Custom_Rewarded_Ads_Activity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
