/*
 * Builds a full-screen dialog that ignores back and fills its views, in onCreate, from the static
 * custom-ad fields in AppConfig. onCreate inflates the layout, stretches the window to the display
 * size, then loads the banner and icon with Glide and sets the title, description and button text.
 * Tapping the call-to-action sets AppConfig.customAdClicked and opens AppConfig.customAdLink.
 * Tapping the continue area or releasing any key, back included, calls the AdActionListener, which
 * has to be assigned first for either to do anything.
 */
package app.ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.Globals;
import com.ralretra.findlocation.colortheme.R;

/**
 * Full-screen dialog showing the custom ad held in AppConfig, for the activity it was built with.
 */
public class AdDialog extends Dialog {
    public LinearLayout continueLayout;
    public ImageView appLogo;
    public TextView appNameText;


    public TextView titleText;
    public TextView contextText;
    public TextView ctaButton;
    public ImageView adIcon;
    public ImageView mediaView;

    /**
     * Assigned by the caller after construction; while it is null, continue taps and key releases
     * do nothing.
     */
    public AdActionListener listener;
    /**
     * Activity the dialog was built with; it supplies the app name string and is Glide's lifecycle
     * owner, so image loads are bound to that activity.
     */
    public Activity hostActivity;


    public AdDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        hostActivity = activity;

    }

    @Override
    public void onBackPressed() {
        // Back press is intentionally ignored.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content view is attached, and set again below
        // after the window attributes are written back.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ads_cust_appopen);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Size the dialog to the full display
        Context context = getContext();
        // getSize fills displaySize in pixels; for example, a 1080 by 2340 display gives a window
        // 1080 wide and 2340 high.
        Point displaySize = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(displaySize);
        layoutParams.width = displaySize.x;
        layoutParams.height = displaySize.y;
        // The edited attributes take effect only when they are passed back through setAttributes.
        getWindow().setAttributes(layoutParams);


        // A transparent window background leaves only the layout's own drawing visible behind the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // UI elements
        continueLayout = findViewById(R.id.ll_continue_app);
        appLogo = findViewById(R.id.iv_myapp_logo);
        appNameText = findViewById(R.id.txt_myapp_name);

        mediaView = findViewById(R.id.media_view);
        titleText = findViewById(R.id.txt_appname);
        adIcon = findViewById(R.id.iv_ad_icon);

        contextText = findViewById(R.id.txt_context);
        ctaButton = findViewById(R.id.btn_call_to_action);

        // Set app logo and name
        appNameText.setText(hostActivity.getString(R.string.app_name));
        appNameText.setVisibility(View.VISIBLE);


        // DiskCacheStrategy.ALL caches both the fetched source and the resized result, so
        // reopening the dialog can load the images from disk.
        Glide.with(hostActivity).load(AppConfig.customAdBanner).diskCacheStrategy(DiskCacheStrategy.ALL).into(mediaView);
        titleText.setText(AppConfig.customAdTitle);
        contextText.setText(AppConfig.customAdDescription);
        Glide.with(hostActivity).load(AppConfig.customAdIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(adIcon);
        // The same icon source fills both the ad icon and the header logo.
        Glide.with(hostActivity).load(AppConfig.customAdIcon).diskCacheStrategy(DiskCacheStrategy.ALL).into(appLogo);
        ctaButton.setText(AppConfig.customAdButtonText);


        // Listeners
        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before openLink, so it already reads 1 by the time control
                // leaves for the link.
                AppConfig.customAdClicked = 1;
                Globals.openLink(hostActivity, AppConfig.customAdLink);

            }
        });

        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdAction();
                }
            }
        });

        // Only the key up calls the listener, so onAdAction runs once per press.
        // Returning false still lets the dialog handle the key, but back stays ignored.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (listener != null && event.getAction() == KeyEvent.ACTION_UP) listener.onAdAction();
                return false;
            }
        });
    }

    /**
     * Nothing in this dialog dismisses itself, so onAdAction can run again on each further tap or
     * key release.
     */
    public interface AdActionListener {
        void onAdAction();
    }


}
