/*
 * Shows a full-screen house ad whose icon, media, texts and target link come from static AppConfig
 * fields. A static counter cycles each opening through three layouts, each with its own entry
 * animation. While the ad is open, AppConfig.customAdShowing and adOpenState are 1; closeAd sets
 * both back to 0, starts the optional intent passed in the "passedIntent" extra, and finishes.
 * Back presses are ignored, so the ad only closes through its close controls or when an exception
 * is thrown during setup.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.Globals;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ads.AppConfig;
import app.ads.dialog.VisibleAnimationListener;

public class Custom_Interstitial_Ads_Activity extends AppCompatActivity {

    public TextView titleView, socialContextView, extraTextView, callToActionView;
    public LinearLayout closeButton, userCountLayout, playStoreButton;
    public ImageView adMediaView;
    /**
     * Static, so the cycle carries over between instances in the same process: 0 → 1 → 2 → 0. Each
     * onCreate reads it to pick the layout and then advances it.
     */
    public static int animationStep;
    /**
     * Activity to launch after the ad closes; stays null when the starting intent has no
     * "passedIntent" extra.
     */
    public Intent passedIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getIntent().hasExtra("passedIntent")) {
            passedIntent = getIntent().getParcelableExtra("passedIntent");
        }


        // 2 selects ads_cust_int2, 1 selects ads_cust_int1, and any other value selects
        // ads_cust_int.
        setContentView(animationStep == 2 ? R.layout.ads_cust_int2 : animationStep == 1 ? R.layout.ads_cust_int1 : R.layout.ads_cust_int);
        // Runs before adOpenState is set to 1 below, so the app-open manager takes this activity
        // only if the state was still 0 at this point.
        MyMainApplication.setCurrentActivity(this);
        try {
            // The chained assignment sets both flags to 1; closeAd resets both to 0.
            AppConfig.customAdShowing = AppConfig.adOpenState = 1;
            adMediaView = findViewById(R.id.native_ad_media);
            titleView = findViewById(R.id.native_ad_title);
            socialContextView = findViewById(R.id.native_ad_social_context);
            callToActionView = findViewById(R.id.native_ad_call_to_action);
            closeButton = findViewById(R.id.adPersonalCloseBtn);
            userCountLayout = findViewById(R.id.userCount);
            playStoreButton = findViewById(R.id.adPersonalLlPlayStore);
            extraTextView = findViewById(R.id.querkaText);
            // Glide loads the images asynchronously into the views and keeps both source and
            // decoded images in its disk cache; setup continues without waiting.
            Glide.with(this).load(AppConfig.adIconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.native_ad_icon));
            Glide.with(this).load(AppConfig.adMediaUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(adMediaView);
            titleView.setText(AppConfig.adTitle);
            socialContextView.setText(AppConfig.adSocialContext);
            extraTextView.setText(AppConfig.adExtraText);
            // No code in this class makes these three views visible again, so closeButton's click
            // listener only fires if something else shows it.
            userCountLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            playStoreButton.setVisibility(View.GONE);
            callToActionView.setText(AppConfig.adCallToAction);

            // Each opening uses the next of three layouts and entry animations
            int step=animationStep;
            if (step == 2) {
                // Resetting to 0 makes the next opening use the first layout again.
                animationStep = 0;
                SlideToAbove30(findViewById(R.id.llcus3));
                // Handler() binds to the calling thread's looper, here the main thread, so the
                // fade-ins start one second after the slide on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FadeIn(findViewById(R.id.llPersonalAd));
                        FadeIn(findViewById(R.id.main));
                        FadeIn(findViewById(R.id.aa));
                        FadeIn(findViewById(R.id.querkaText));
                        FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtns));
                    }
                }, 1000);
            } else if (step== 1) {
                animationStep++;
                SlideToAbove20(findViewById(R.id.native_ad_icon));
                SlideToAbove30(findViewById(R.id.cvTopAd));
                // In this layout the extra text shows immediately, while the remaining views fade
                // in after 2200 ms.
                findViewById(R.id.querkaText).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FadeIn(findViewById(R.id.aa));
                        FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
                    }
                }, 2200);
            } else {
                animationStep++;
                View view = findViewById(R.id.native_ad_icon);
                // The icon moves from two of its own
                // heights above its place down to it over 1000 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                translateAnimation.setDuration(1000);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new VisibleAnimationListener(this, view));
                translateAnimation.setFillEnabled(true);
                view.startAnimation(translateAnimation);
                // All five slide-ins start 800 ms after the icon drop begins, with different
                // durations. For example, the title lands at 800 + 600 = 1400 ms and the buttons
                // at 800 + 1600 = 2400 ms after setup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideInView(findViewById(R.id.native_ad_title),
                                600);
                        slideInView(findViewById(R.id.banner), 1000);
                        slideInView(findViewById(R.id.native_ad_social_context),
                                1200);
                        slideInView(findViewById(R.id.querkaText), 900);
                        slideInView(findViewById(R.id.adPersonalLlCloseInstallBtns),
                                1600);


                    }
                }, 800);
            }

            // Opening the link leaves the ad on screen; only the close controls dismiss it.
            findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Globals.openLink(Custom_Interstitial_Ads_Activity.this,
                            AppConfig.adTargetUrl);

                }
            });

            findViewById(R.id.ImgClose).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    closeAd();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    closeAd();
                }
            });
        } catch (Exception ex) {
            closeAd();
        }
    }

    /**
     * The zoom_in animation is started first, then replaced by a 1 ms translate from 1.5 of the
     * view's own heights below its place. When the translate ends, zoom_out is played; the view is
     * made visible as the translate starts.
     */
    public void SlideToAbove20(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                Animation anim1 = AnimationUtils.loadAnimation(Custom_Interstitial_Ads_Activity.this, R.anim.zoom_out);
                anim1.setFillAfter(true);
                view.startAnimation(anim1);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

                view.setVisibility(View.VISIBLE);
            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }
    /**
     * The same 1 ms jump from 1.5 heights below as SlideToAbove20, with no zoom; the view becomes
     * visible as the animation starts.
     */
    public void SlideToAbove30(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {


            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

                view.setVisibility(View.VISIBLE);
            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }


    /**
     * Deliberately empty, so the back key cannot dismiss the ad.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The flags are cleared before the next activity is launched and this one finishes. With no
     * passedIntent, the ad just finishes.
     */
    public void closeAd() {
        AppConfig.customAdShowing = AppConfig.adOpenState = 0;
        if (passedIntent != null) {
            startActivity(passedIntent);
        }
        finish();
    }


    /**
     * The listener is attached after startAnimation but before the animation runs on the next
     * frame, so onAnimationEnd still fires and sets the view visible once the fade ends.
     */
    public void FadeIn(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {

                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

    }



    /**
     * Slides the view up from five of its own heights below to its place over dur milliseconds,
     * making it visible as the slide begins and keeping it in the end position afterwards.
     */
    public void slideInView(View view, int dur) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(dur);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {


            public void onAnimationEnd(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

                view.setVisibility(View.VISIBLE);
            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }

}
