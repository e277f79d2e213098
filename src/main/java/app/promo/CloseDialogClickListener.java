package app.promo;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction and does nothing else.
 */
public class CloseDialogClickListener implements View.OnClickListener {
    /**
     * The dialog.
     */
    public final Dialog dialog;

    /**
     * The constructor.
     *
     * @param adapter adapter
     * @param dialog  The dialog
     */
    public CloseDialogClickListener(PermissionAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
