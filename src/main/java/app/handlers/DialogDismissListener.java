/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed; the
 * activity passed to the constructor is not kept.
 */
package app.handlers;

import android.content.DialogInterface;

import com.ralretra.findlocation.colortheme.previewActivity;

// Dialog dismiss listener
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(previewActivity previewActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
