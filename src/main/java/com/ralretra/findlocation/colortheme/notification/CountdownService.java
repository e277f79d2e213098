/*
 * Shows a square overlay window with a large green number that counts down, then stops itself and
 * broadcasts "STRAT_OR_STOP_SERVICE" with "service_stop" set to true. onCreate builds and attaches
 * the overlay and registers a receiver that re-centres it when the configuration changes.
 * onStartCommand maps the "count_down_time" label to a duration and starts a CountDownTimer whose
 * ticks write into countdownText. onDestroy removes the overlay, unregisters the receiver and
 * cancels the timer.
 */
package com.ralretra.findlocation.colortheme.notification;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralretra.findlocation.colortheme.R;

public class CountdownService extends Service {
    public LinearLayout overlayLayout;
    public TextView countdownText;
    public WindowManager windowManager;
    public int screenWidth;
    public int screenHeight;
    public ViewGroup.LayoutParams countdownLayoutParams;
    public int windowType;
    public Display display;
    public int orientation;
    public CountDownTimer countDownTimer;
    /**
     * Kept between starts: a label that matches none of the four choices in onStartCommand leaves
     * the last duration in place, which is 4000 ms by default.
     */
    public int countDownDurationMs = 4000;
    public String countDownTime;

    /**
     * Recomputes the window origin so the square stays centred after a rotation, reading the
     * display size again because width and height swap. It reads overlayLayout's params before
     * checking the action, so overlayLayout must already be set by onCreate.
     */
    public BroadcastReceiver configChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) overlayLayout.getLayoutParams();
            if (!intent.getAction().equals("android.intent.action.CONFIGURATION_CHANGED")) {
                return;
            }
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // Example: a 1080 x 2340 screen with a square of side 1080 gives x = 540 - 540 = 0 and
            // y = 1170 - 540 = 630.
            layoutParams.x = screenWidth / 2 - countdownLayoutParams.width / 2;
            layoutParams.y = screenHeight / 2 - countdownLayoutParams.height / 2;

            windowManager.updateViewLayout(overlayLayout, layoutParams);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Register for configuration changes broadcast receiver
        IntentFilter configIntentFilter = new IntentFilter();
        configIntentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(configChangeReceiver, configIntentFilter);

        // Get screen size
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Set window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Set margins according to screen orientation
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // getOrientation returns the display rotation, so 0 means the natural orientation. Every
        // other rotation takes the else branch, which sizes the square by screenHeight.
        int rotation = display.getOrientation();
        orientation = rotation;
        if (rotation == 0) {

            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // In rotation 0 the square's side is the screen width, so the text area spans the
            // width and sits at mid-height.
            LinearLayout.LayoutParams frameMainParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
            overlayLayout = new LinearLayout(this);
            // Only this branch asks for the full-screen immersive flags; the other branch only
            // lays out behind the navigation bar.
            overlayLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            overlayLayout.setBackgroundColor(Color.TRANSPARENT);
            overlayLayout.setLayoutParams(frameMainParams);
            countdownLayoutParams = new ViewGroup.LayoutParams(screenWidth, screenWidth);
            countdownText = new TextView(this);
            countdownText.setLayoutParams(countdownLayoutParams);
            countdownText.setTextSize(90f);
            countdownText.setGravity(Gravity.CENTER);
            countdownText.setTextColor(Color.GREEN);
            overlayLayout.addView(countdownText);
            // Add the layout to window manager
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            // TOP | START makes x and y offsets from the top-left corner, which the centring
            // formula assumes. FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let key input and
            // touches outside the window go to the apps beneath.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = screenWidth / 2 - countdownLayoutParams.width / 2;
            params.y = screenHeight / 2 - countdownLayoutParams.height / 2;
            windowManager.addView(overlayLayout, params);
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // Same layout as the rotation-0 branch, with screenHeight as the side: on a 2340 x
            // 1080 screen, x = 1170 - 540 = 630 and y = 0.
            LinearLayout.LayoutParams frameMainParams = new LinearLayout.LayoutParams(screenHeight,screenHeight);
            overlayLayout = new LinearLayout(this);
            overlayLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            overlayLayout.setBackgroundColor(Color.TRANSPARENT);
            overlayLayout.setLayoutParams(frameMainParams);
            countdownLayoutParams = new ViewGroup.LayoutParams(screenHeight,screenHeight);
            countdownText = new TextView(this);
            countdownText.setLayoutParams(countdownLayoutParams);
            countdownText.setTextSize(90f);
            countdownText.setGravity(Gravity.CENTER);
            countdownText.setTextColor(Color.GREEN);
            overlayLayout.addView(countdownText);
            // Add the layout to window manager
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = screenWidth / 2 - countdownLayoutParams.width / 2;
            params.y = screenHeight / 2 - countdownLayoutParams.height / 2;
            windowManager.addView(overlayLayout, params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.overlayLayout != null) {
            // The field is set to null afterwards, so a second pass through here skips the
            // removal.
            this.windowManager.removeView(overlayLayout);
            this.overlayLayout = null;
        }
        // Unregister configuration changes broadcast receiver
        unregisterReceiver(configChangeReceiver);
        // A countdown still running when the service is stopped from outside reports no end.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Because of START_NOT_STICKY below, the system never restarts this service with a null
        // intent, so intent here comes from an explicit start.
        countDownTime = intent.getStringExtra("count_down_time");
        if (countDownTime.equalsIgnoreCase("No")) {
            // Each label gets one extra second, so "3 sec" gives 4000 ms. "No" gives 0 ms, for
            // which CountDownTimer calls onFinish straight from start() without showing a digit.
            countDownDurationMs = 0;
        } else if (countDownTime.equalsIgnoreCase("3 sec")) {
            countDownDurationMs = 4000;
        } else if (countDownTime.equalsIgnoreCase("5 sec")) {
            countDownDurationMs = 6000;
        } else if (countDownTime.equalsIgnoreCase("10 sec")) {
            countDownDurationMs = 11000;
        }

        // Loaded once per start and restarted on every tick, so each new digit zooms in.
        Animation zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // A new countdown replaces one still running, so only the new one reports its end.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(countDownDurationMs, 1000) {
            @Override
            public void onFinish() {
                // stopSelf only asks the system to end the service; the overlay goes away later,
                // in onDestroy.
                stopSelf();

                try {
                    Intent intent = new Intent();
                    // A failure to send is only printed, so the stop already requested still goes
                    // ahead.
                    intent.setAction("STRAT_OR_STOP_SERVICE");
                    intent.putExtra("service_stop", true);
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: a tick at 3999 ms shows 3, and one at 999 ms gives
                // 0, which falls to the else branch.
                long left = millisUntilFinished / 1000;
                if (left >= 1) {
                    countdownText.setText("" + left);
                    countdownText.startAnimation(zoomInAnimation);
                } else {
                    // Cancelled first so that the timer does not call onFinish a second time.
                    countDownTimer.cancel();
                    // Called directly so that a tick landing under one second ends the countdown
                    // at once instead of waiting out the remaining milliseconds.
                    countDownTimer.onFinish();
                }
            }
        }.start();

        // If the process is killed mid-countdown, the service is not recreated, so the overlay
        // does not come back.
        return Service.START_NOT_STICKY;
    }
}
