/*
 * Click listener whose only action is to dismiss the dialog passed to its constructor; it starts
 * nothing and keeps no state beyond the two references.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Okay on the "enter a nickname" dialog of FirstAcitivity: closes the dialog.
 */
public class NameDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public NameDialogClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
