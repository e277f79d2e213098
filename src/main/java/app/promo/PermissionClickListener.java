/*
 * Handles the grant button for one permission row and picks the settings screen by index: 0
 * overlay, 1 notification listener access, 2 usage access, 3 app details. Each branch checks the
 * permission through the hosting OverlayPermissionActivity, reached via the adapter's listener,
 * then opens settings and returns if the permission is missing. When it is already held, control
 * falls through to a toast. Indices above 3 return without doing anything.
 */
package app.promo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import app.handlers.OverlayActivityCallback;

public class PermissionClickListener implements View.OnClickListener {
    /**
     * The owner.
     */
    public final PermissionListAdapter owner;

    /**
     * The index.
     */
    public final int index;

    /**
     * The constructor.
     *
     * @param owner Adapter
     * @param index Index
     */
    public PermissionClickListener(PermissionListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The cast requires that the adapter was built with an OverlayActivityCallback listener;
        // any other Marker type throws ClassCastException.
        OverlayActivityCallback callback = (OverlayActivityCallback) owner.listener;
        if (index != 0) {
            if (index == 1) {
                // Notification listener access.
                if (!callback.activity.isNotificationListenerEnabled()) {
                    callback.activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    return;
                }
            } else if (index == 2) {
                // Usage access.
                if (!callback.activity.hasUsageStatsPermission()) {
                    callback.activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                    return;
                }
            } else {
                if (index != 3) {
                    return;
                }
                // Opens the app details settings only once.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(callback.activity.getApplicationContext());
                // The flag keyed by the miui_str resource makes row 3 open app details only the
                // first time; later taps reach the toast.
                if (!preferences.getBoolean(callback.activity.getResources().getString(R.string.miui_str), false)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(callback.activity.getResources().getString(R.string.miui_str), true);
                    editor.apply();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + callback.activity.getPackageName()));
                    callback.activity.startActivity(intent);
                    return;
                }
            }
        } else if (!callback.activity.hasOverlayPermission()) {
            // Overlay permission.
            OverlayPermissionActivity activity = callback.activity;
            // Below API level M, or when overlays are already allowed, nothing opens, but the
            // return still skips the toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                // Request code 123 is the value the activity receives in onActivityResult when the
                // user comes back.
                activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())), 123);
            }
            return;
        }
        Toast.makeText(callback.activity, "Alerady have the permission", Toast.LENGTH_SHORT).show();
    }
}
