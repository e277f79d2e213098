/*
 * Changes one thing about its parent's rewarded ad screen: the icon animation gets a
 * ResultAnimationListener built from this activity and the animated view.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.activity;

import android.view.View;
import android.view.animation.Animation;

import app.ads.dialog.ResultAnimationListener;

/**
 * The rewarded in-house ad shown as a result screen: the same content, countdown and passedIntent
 * contract as Custom_Rewarded_Ads_Activity, with its own icon animation listener.
 */
public class Custom_Result_Rewarded_Ads_Activity extends Custom_Rewarded_Ads_Activity {

    @Override
    public Animation.AnimationListener iconListener(View view) {
        return new ResultAnimationListener(this, view);
    }
}
