package app.promo;

import android.content.SharedPreferences;

import r.a.a.a.i_2;

/**
 * Handles the result of an i_2 dialog. host is accepted but not kept.
 */
public class PermissionResultListener implements i_2.f_2 {

    public final PermissionAdapter.PermissionViewHolder holder;
    public final SharedPreferences.Editor editor;

    public PermissionResultListener(
            PermissionAdapter host,
            PermissionAdapter.PermissionViewHolder holder,
            SharedPreferences.Editor editor) {
        this.holder = holder;
        this.editor = editor;
    }

    @Override
    public void a(i_2 dialog, int result) {
        // result code 3 turns the switch on and sets the flag
        if (result == 3) {
            holder.permissionSwitch.setChecked(true);
            // "Flag" is one shared key, unlike the per-index "APP" keys. Other results change
            // nothing.
            editor.putBoolean("Flag",true);
            editor.apply();
            editor.commit();
        }
    }
}
