/*
 * Reacts to a permission switch in the PermissionAdapter list and writes through the shared
 * preferences editor. If permissions are missing, it undoes the toggle and registers a callback on
 * the owning AppList_Activity. That callback saves the on state and refreshes through host.updater
 * once a grant is reported. host.callback must be an AppList_Activity.ListCallback.
 */
package app.promo;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ralretra.findlocation.colortheme.AppList_Activity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Stores the switch state under "APP" + index. If permissions are missing, turning it on requests
 * them first.
 */
public class PermissionSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    public final PermissionAdapter host;
    public final SharedPreferences.Editor editor;
    public final int index;
    public final PermissionAdapter.PermissionViewHolder holder;

    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked
    ) {
        // No preference is written while host.firstBind is true.
        if (!host.firstBind) {
            // Throws ClassCastException unless host.callback is an AppList_Activity.ListCallback.
            AppList_Activity activity =
                    ((AppList_Activity.ListCallback) host.callback).owner;
            // Off, and on with permissions already held, are saved right away.
            if (!isChecked || EasyPermissions.hasPermissions(activity.getApplicationContext(), activity.permissions)) {
                editor.putBoolean("APP" + index, isChecked);
                // apply queues the write and commit then also writes it synchronously.
                editor.apply();
                editor.commit();
                return;
            }
            // Permission missing: undo the toggle and store the choice only once it is granted
            holder.permissionSwitch.setChecked(false);
            // Writes only on a grant; a denial keeps the stored value unchanged.
            PermissionAdapter.PermissionCallback callback =
                    new PermissionAdapter.PermissionCallback() {
                        @Override
                        public void onSelectionChanged(boolean granted) {
                            if (granted) {
                                editor.putBoolean("APP" + index, granted);
                                editor.apply();
                                editor.commit();
                                host.updater.update();
                            }
                        }
                    };
            // Registered before the request so the result can reach it; each later toggle
            // overwrites it.
            activity.selectionListener = callback;
            activity.checkForPermission();
        }
    }

    public PermissionSwitchListener(
            PermissionAdapter host,
            SharedPreferences.Editor editor,
            int index,
            PermissionAdapter.PermissionViewHolder holder
    ) {
        this.host = host;
        this.editor = editor;
        this.index = index;
        this.holder = holder;
    }
}
