package app.promo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralretra.findlocation.colortheme.R;

/**
 * Starts the app whose package name is in R.string.viber.
 */
public class ViberLaunchListener implements View.OnClickListener {

    public final PermissionAdapter host;

    @Override
    public final void onClick(View v) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launch intent. The
            // resulting NullPointerException is caught, shows a toast and opens the store page.
            Intent intent = host.activity.getPackageManager().getLaunchIntentForPackage(host.activity.getResources().getString(R.string.viber));
            // The target app is started in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.activity.startActivity(intent);
        } catch (NullPointerException e) {
            Toast.makeText(host.activity, "App is not install", Toast.LENGTH_SHORT).show();
            OpenAppClickListener.openStorePage(host.activity, host.activity.getResources().getString(R.string.viber));
        }
    }

    public ViberLaunchListener(PermissionAdapter host) {
        this.host = host;
    }
}
