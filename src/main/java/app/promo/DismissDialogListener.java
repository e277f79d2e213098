/*
 * Dialog button handler that only dismisses the dialog; the video item passed to the constructor
 * is not kept.
 */
package app.promo;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(VideoListAdapter.VideoItemHolder item) {}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
