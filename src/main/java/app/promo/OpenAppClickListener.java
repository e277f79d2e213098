package app.promo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ralretra.findlocation.colortheme.R;

public class OpenAppClickListener implements View.OnClickListener {
    /**
     * The host.
     */
    public final PermissionAdapter host;

    /**
     * The constructor.
     * @param host host
     */
    public OpenAppClickListener(PermissionAdapter host) {
        this.host = host;
    }


    @Override
    public final void onClick(View v) {
        try {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity. addFlags then throws NullPointerException, which is shown as a
            // toast and opens the app's store page.
            Intent intent = host.activity.getPackageManager()
                    .getLaunchIntentForPackage(this.host.activity.getResources().getString(R.string.wap4b));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.host.activity.startActivity(intent);
        } catch (NullPointerException e) {
            Toast.makeText(this.host.activity, "App is not install", Toast.LENGTH_SHORT).show();
            openStorePage(this.host.activity, this.host.activity.getResources().getString(R.string.wap4b));
        }
    }

    /** Opens the store page of an app that is not installed. */
    public static void openStorePage(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store app: the toast above is all the user gets
        }
    }
}
