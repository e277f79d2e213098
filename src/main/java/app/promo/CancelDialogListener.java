/*
 * Dialog button handler that only dismisses the dialog; the adapter passed to the constructor is
 * not kept.
 */
package app.promo;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(RecordingListAdapter adapter) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
