/*
 * Shows a full-screen promotional ad whose icon, media, title, texts and link all come from static
 * fields of AppConfig. A static stage counter picks one of two layouts and one of three entry
 * animations, so successive openings of the screen rotate through them. Opening the screen sets
 * AppConfig's ad flags to showing, and a 15 s countdown enables the close image. Closing clears
 * the flags, starts any intent handed in through the extras, and finishes. The back key does
 * nothing, and an exception while filling the views closes the ad at once.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.Globals;
import com.ralretra.findlocation.colortheme.R;

import app.ads.AppConfig;
import app.ads.dialog.RewardedAnimationListener;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Custom_Rewarded_Ads_Activity extends AppCompatActivity {
    /**
     * Shared by all instances and kept across openings, this cycles 0, 1, 2, 0 and is advanced in
     * onCreate. Stage 1 uses the second layout, and stages 0 and 2 use the first.
     */
    public static int stage = 0;
    public TextView callToActionText;
    /**
     * Activity to start when the ad closes. It stays null if the launching intent had no
     * "passedIntent" extra, and closing then only finishes.
     */
    public Intent passedIntent;
    
    public TextView timerText;
    /**
     * Held so onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;
    public ImageView closeImage;
    public LinearLayout closeButtonLayout;
    public ImageView mediaImage;
    
    public TextView titleText;
    public TextView socialContextText;
    
    public LinearLayout userCountLayout;
    public LinearLayout playStoreLayout;

    public TextView querkaText;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar for the whole time the ad is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getIntent().hasExtra("passedIntent")) {
            this.passedIntent = getIntent().getParcelableExtra("passedIntent");
        }
        // The stage read here is the value before this call advances it. A first opening (stage 0)
        // gets ads_cust_rew, the second gets ads_cust_rew2, and the third gets ads_cust_rew again.
        setContentView(stage == 1 ? R.layout.ads_cust_rew2 : R.layout.ads_cust_rew);
        this.closeImage = (ImageView) findViewById(R.id.ImgClose);
        // The close image starts disabled and tinted, so the ad cannot be dismissed until the
        // countdown enables it.
        this.closeImage.setEnabled(false);
        this.closeImage.setColorFilter(getResources().getColor(R.color.disable_code));
        this.timerText = (TextView) findViewById(R.id.tvTimer);
        try {
            // Both flags go to 1 while the ad is up, and closeAd sets them back to 0.
            AppConfig.adShowing = AppConfig.adOpenState = 1;

            this.mediaImage = (ImageView) findViewById(R.id.native_ad_media);
            this.titleText = (TextView) findViewById(R.id.native_ad_title);
            this.socialContextText = (TextView) findViewById(R.id.native_ad_social_context);
            this.callToActionText = (TextView) findViewById(R.id.native_ad_call_to_action);
            this.closeButtonLayout = (LinearLayout) findViewById(R.id.adPersonalCloseBtn);
            this.userCountLayout = (LinearLayout) findViewById(R.id.userCount);
            this.playStoreLayout = (LinearLayout) findViewById(R.id.adPersonalLlPlayStore);
            this.querkaText = (TextView) findViewById(R.id.querkaText);


            // Icon and media images load asynchronously from URLs held in AppConfig.
            // DiskCacheStrategy.ALL keeps both the source and the resized images on disk for later
            // openings.
            Glide.with(this).load(AppConfig.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.native_ad_icon));
            Glide.with(this).load(AppConfig.mediaUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.mediaImage);

            this.titleText.setText(AppConfig.title);
            this.socialContextText.setText(AppConfig.socialContext);
            this.querkaText.setText(AppConfig.querkaText);
            // These sections stay hidden in every stage.
            this.userCountLayout.setVisibility(View.GONE);
            this.closeButtonLayout.setVisibility(View.GONE);
            this.playStoreLayout.setVisibility(View.GONE);
            this.callToActionText.setText(AppConfig.callToAction);


            // Third opening: resets the cycle, jumps the container into place, then fades in the
            // rest of the ad one second later.
            if (stage == 2) {
                stage = 0;
                SlideToAbove30(findViewById(R.id.llcus3));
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
            } else if (stage == 1) {
                // Second opening: advances to 2, pops the icon and top card into place, shows the
                // text at once, and fades in the centred button row after 2.2 s.
                stage ++;
                SlideToAbove20(findViewById(R.id.native_ad_icon));
                SlideToAbove30(findViewById(R.id.cvTopAd));
                findViewById(R.id.querkaText).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FadeIn(findViewById(R.id.aa));
                        FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
                    }
                }, 2200);
            }else {
                // First opening, or any stage other than 1 or 2: advances to 1 and drops the icon
                // in before the other views rise.
                stage ++;
                View view = findViewById(R.id.native_ad_icon);
                // The icon drops from two of its own heights above
                // into place over 1000 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                translateAnimation.setDuration(1000);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(iconListener(view));
                translateAnimation.setFillEnabled(true);
                view.startAnimation(translateAnimation);
                // Starting 800 ms after the icon begins to drop, each view rises from five of its
                // heights below. Shorter durations land first, so the title arrives about 1400 ms
                // after onCreate and the buttons about 2400 ms after.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideInView(findViewById(R.id.native_ad_title), 600);
                        slideInView(findViewById(R.id.banner), 1000);
                        slideInView(findViewById(R.id.native_ad_social_context), 1200);
                        slideInView(findViewById(R.id.querkaText), 900);
                        slideInView(findViewById(R.id.adPersonalLlCloseInstallBtns), 1600);
                    }
                }, 800);
            }
            findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens AppConfig.link through Globals without closing the ad, so the
                    // countdown keeps running.
                    Globals.openLink(Custom_Rewarded_Ads_Activity.this,AppConfig.link);
                }
            });
            // A disabled view does not deliver clicks, so this only fires once the countdown has
            // enabled the image.
            this.closeImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    closeAd();
                }
            });
            this.closeButtonLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    closeAd();
                }
            });
            // Runs 15 s with 1 s ticks, and integer division truncates the milliseconds left. For
            // example, 9,980 ms left gives secondsLeft = 9, so close unlocks about 6 s in.
            this.countDownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsLeft = (int) (millisUntilFinished / 1000);
                    if (secondsLeft < 10) {
                        // Once below ten seconds, every later tick repeats the same enable and
                        // restyle.
                        closeImage.setEnabled(true);
                        closeImage.setColorFilter(getResources().getColor(R.color.black));
                        closeImage.setBackgroundResource(R.drawable.ads_rounded_white);
                    }
                    StringBuilder sb=new StringBuilder();
                    // Under 1000 ms left, secondsLeft is 0. onFinish writes the same text in
                    // case no such tick arrives.
                    if(secondsLeft == 0)
                    {
                        sb.append("Rewarded Done");
                    }else {
                        sb.append(secondsLeft);
                        sb.append(" Seconds Remaining");
                    }
                    timerText.setText(sb.toString());
                }

                @Override
                public void onFinish() {
                    timerText.setText("Rewarded Done");
                }
            }.start();
        } catch (Exception e) {
            // A failure while filling or animating the views clears the ad flags and leaves,
            // instead of showing a half-built ad.
            closeAd();
        }
    }
    /**
     * Listener of the icon's entry animation; Custom_Result_Rewarded_Ads_Activity gives its own.
     */
    public Animation.AnimationListener iconListener(View view) {
        return new RewardedAnimationListener(this, view);
    }

    /**
     * Slides the view up from five of its own heights below into place over the given
     * milliseconds, and keeps the end position.
     */
    public void slideInView(View view,int duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                // Making the view visible at animation start lets the layout
                // keep it hidden until it slides in.
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
            }
        };
        translateAnimation.setAnimationListener(listener);
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);

    }
    public void closeAd() {
        // The flags are cleared before the next activity starts, so that screen already sees no ad
        // showing.
        AppConfig.adShowing = AppConfig.adOpenState = 0;
        if (this.passedIntent != null) {
            startActivity(this.passedIntent);
        }
        // finish leads to onDestroy, which cancels the countdown.
        finish();
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // The countdown stops with the screen, so it no longer ticks on its views.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }
    
    
    /**
     * Plays the fade_in resource on the view and sets it visible when the fade ends. Views hidden
     * in the layout therefore stay visible afterwards.
     */
    public void FadeIn(View view){
        final Animation an = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        view.startAnimation(an);

        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    
    /**
     * Places the view from 1.5 of its heights below, then runs zoom_out when that placement ends.
     * Fill-after keeps each animation's final state.
     */
    public void SlideToAbove20(View view) {
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomIn.setFillAfter(true);
        
        view.startAnimation(zoomIn);
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // A 1 ms duration makes the move an almost instant placement rather than a visible slide.
        animation.setDuration(1);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
                Animation zoomOut = AnimationUtils.loadAnimation(Custom_Rewarded_Ads_Activity.this, R.anim.zoom_out);
                zoomOut.setFillAfter(true);

                view.startAnimation(zoomOut);
                
                
            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }
    
    /**
     * Makes the same 1 ms jump from 1.5 heights below as SlideToAbove20, with no zoom. The view is
     * set visible as the jump starts.
     */
    public void SlideToAbove30(View view) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(1);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }
    
}
