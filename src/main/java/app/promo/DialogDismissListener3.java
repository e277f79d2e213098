package app.promo;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click. host is accepted but unused.
 */
public class DialogDismissListener3 implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DialogDismissListener3(PermissionAdapter host, Dialog dialog) {
        this.dialog = dialog;
    }
}
