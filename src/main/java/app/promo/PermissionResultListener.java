package app.promo;

import android.content.SharedPreferences;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Handles the state changes of the tap-target prompt. host is accepted but not kept.
 */
public class PermissionResultListener implements MaterialTapTargetPrompt.PromptStateChangeListener {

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
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int result) {
        // A press on the focal target turns the switch on and sets the flag
        if (result == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
            holder.permissionSwitch.setChecked(true);
            // "Flag" is one shared key, unlike the per-index "APP" keys. Other results change
            // nothing.
            editor.putBoolean("Flag",true);
            editor.apply();
            editor.commit();
        }
    }
}
