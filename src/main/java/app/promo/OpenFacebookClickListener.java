package app.promo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralretra.findlocation.colortheme.R;

public class OpenFacebookClickListener implements View.OnClickListener {
    /**
     * The host.
     */
    public final PermissionAdapter host;

    /**
     * The dialog.
     */
    public final Dialog dialog;

    /**
     * The constructor.
     * @param adapter adapter
     * @param dialog The dialog
     */
    public OpenFacebookClickListener(PermissionAdapter adapter, Dialog dialog) {
        this.host = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The dialog closes before the launch, so it is gone whether or not the package is
            // installed.
            this.dialog.dismiss();
            // A null launch intent fails at addFlags and ends in the catch with a toast and the
            // store page.
            Intent intent = this.host.activity.getPackageManager()
                    .getLaunchIntentForPackage(this.host.activity.getResources().getString(R.string.fb));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.host.activity.startActivity(intent);
        } catch (NullPointerException e) {
            this.dialog.dismiss();
            Toast.makeText(this.host.activity, "App is not install", Toast.LENGTH_SHORT).show();
            OpenAppClickListener.openStorePage(this.host.activity, this.host.activity.getResources().getString(R.string.fb));
        }
    }
}
