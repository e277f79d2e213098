/*
 * Builds and shows a promo dialog when clicked, choosing the button behaviour from option. Each of
 * the values 0 to 4 inflates otherapp_dialog as an untitled, non-cancelable, full-width window,
 * fills nativeFrameLayout1 with a native ad, and then wires btnNo and btnYes. Options 0 and 1 use
 * their own close and open listeners. Options 2 to 4 share DialogDismissListener on No and differ
 * only in which app's launch listener handles Yes. The host PermissionAdapter supplies the
 * activity for the dialog, the ad and any launch intent.
 */
package app.promo;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ralretra.findlocation.colortheme.R;

import app.ads.types.AdDisplayMode;
import app.ads.AdHelper;

public class OtherAppClickListener implements View.OnClickListener {

    public final PermissionAdapter host;
    /**
     * Selects the dialog variant; only 0 to 4 are handled.
     */
    public final int option;

    @Override
    public void onClick(View v) {

        // Every variant shows its native ad in this same mode.
        AdDisplayMode adDisplayMode = AdDisplayMode.FULLADSMAX_BLACK_TEXT;

        // Values outside 0 to 4 match no branch, so the click shows nothing.
        if (option == 0) {
            // A new dialog is built on every click; no earlier one is reused.
            final Dialog dialog = new Dialog(host.activity);
            // requestWindowFeature must run before setContentView, or Android throws an
            // AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.otherapp_dialog);
            // The frame is looked up in the dialog's own layout, so this must follow
            // setContentView or it comes back null.
            FrameLayout facebookNative = dialog.findViewById(R.id.nativeFrameLayout1);
            AdHelper.showNativeAds(host.activity, new FrameLayout[]{facebookNative}, new AdDisplayMode[]{adDisplayMode});
            // Back presses and outside taps do not close the dialog, so it closes only through
            // what the button listeners do.
            dialog.setCancelable(false);
            // Width fills the screen while height wraps the content; the window exists once the
            // content is set.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent window background leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Option 0 pairs CloseDialogClickListener on No with OpenFacebookClickListener on Yes,
            // and both get the dialog.
            dialog.findViewById(R.id.btnNo).setOnClickListener(new CloseDialogClickListener(host, dialog));

            dialog.findViewById(R.id.btnYes).setOnClickListener(new OpenFacebookClickListener(host, dialog));

            dialog.show();
        } else if (option == 1) {
            final Dialog dialog = new Dialog(host.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.otherapp_dialog);
            FrameLayout facebookNative = dialog.findViewById(R.id.nativeFrameLayout1);
            AdHelper.showNativeAds(host.activity, new FrameLayout[]{facebookNative}, new AdDisplayMode[]{adDisplayMode});
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // Option 1 uses DismissClickListener, and its Yes listener is given only the host, not
            // the dialog.
            dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissClickListener(host, dialog));

            dialog.findViewById(R.id.btnYes).setOnClickListener(new OpenAppClickListener(host));

            dialog.show();
        } else if (option == 2) {
            final Dialog dialog = new Dialog(host.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.otherapp_dialog);
            FrameLayout facebookNative = dialog.findViewById(R.id.nativeFrameLayout1);
            AdHelper.showNativeAds(host.activity, new FrameLayout[]{facebookNative}, new AdDisplayMode[]{adDisplayMode});
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.findViewById(R.id.btnNo).setOnClickListener(new DialogDismissListener(host, dialog));

            // Duo2LaunchListener does not dismiss the dialog; it only launches the app, or opens
            // its store page if no launch intent is found.
            dialog.findViewById(R.id.btnYes).setOnClickListener(new Duo2LaunchListener(host));

            dialog.show();
        } else if (option == 3) {
            final Dialog dialog = new Dialog(host.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.otherapp_dialog);
            FrameLayout facebookNative = dialog.findViewById(R.id.nativeFrameLayout1);
            AdHelper.showNativeAds(host.activity, new FrameLayout[]{facebookNative}, new AdDisplayMode[]{adDisplayMode});
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.findViewById(R.id.btnNo).setOnClickListener(new DialogDismissListener(host, dialog));

            // Same layout as option 2, but Yes launches the app named by R.string.hike.
            dialog.findViewById(R.id.btnYes).setOnClickListener(new HikeLaunchListener(host));

            dialog.show();
        } else if (option == 4) {
            final Dialog dialog = new Dialog(host.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.otherapp_dialog);
            FrameLayout facebookNative = dialog.findViewById(R.id.nativeFrameLayout1);
            AdHelper.showNativeAds(host.activity, new FrameLayout[]{facebookNative}, new AdDisplayMode[]{adDisplayMode});
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.findViewById(R.id.btnNo).setOnClickListener(new DialogDismissListener(host, dialog));

            // Same layout as option 2, but Yes launches the app named by R.string.viber.
            dialog.findViewById(R.id.btnYes).setOnClickListener(new ViberLaunchListener(host));

            dialog.show();
        }
    }

    /**
     * Both fields are final, so a listener always shows the same variant.
     */
    public OtherAppClickListener(PermissionAdapter host, int option) {
        this.host = host;
        this.option = option;
    }
}
