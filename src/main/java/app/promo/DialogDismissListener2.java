package app.promo;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click. host is accepted but unused.
 */
public class DialogDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DialogDismissListener2(PermissionAdapter host, Dialog dialog) {
        this.dialog = dialog;
    }


}
