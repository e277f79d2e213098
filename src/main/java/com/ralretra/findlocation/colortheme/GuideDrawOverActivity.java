package com.ralretra.findlocation.colortheme;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

public class GuideDrawOverActivity extends AppCompatActivity {
    public ImageView handImage;
    public ImageView tagImage;

    public Handler handler = new Handler();

    /**
     * Each pass waits 500 ms, scales the hand from 1.5x to 1x over 500 ms, then waits 2000 ms, so
     * one cycle takes about 3 s. The six-argument constructor takes pivots in absolute pixels, so
     * 0.1f lies at the view's top-left corner.
     */
    public Runnable animationRunnable = new Runnable() {
        public void run() {
            tagImage.setImageResource(R.drawable.ic_guide_close_btn);
            ScaleAnimation animation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, 0.1f, 0.1f);
            // fillBefore holds the 1.5x scale during the start offset; fillAfter keeps 1x after
            // the end.
            animation.setFillBefore(true);
            animation.setFillAfter(true);
            animation.setStartOffset(500);
            animation.setDuration(500);

            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // The tag switches back to the open image for the 2000 ms pause before the
                    // next pass.
                    tagImage.setImageResource(R.drawable.ic_guide_open_btn);
                    handler.postDelayed(animationRunnable, 2000);
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            handImage.startAnimation(animation);
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_draw_over);

        this.handImage = (ImageView) findViewById(R.id.agdo_img_hand);
        this.tagImage = (ImageView) findViewById(R.id.agdo_img_tagle);
        findViewById(R.id.agdo_btn_got).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GuideDrawOverActivity.this.finish();
            }
        });
        // Only the first pass runs directly; every later one is posted from onAnimationEnd.
        this.animationRunnable.run();
        MyMainApplication.addActivity(this);
    }

    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(animationRunnable);
        MyMainApplication.removeActivity(this);
    }
}
