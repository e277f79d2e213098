/*
 * Button handler for the home screen's dialog. It dismisses the dialog before finishing the
 * activity, so the dialog is not left attached to a finishing window.
 */
package app.handlers;

import android.content.DialogInterface;

import com.ralretra.findlocation.colortheme.Home_activity;

public class HomeExitDialogListener implements DialogInterface.OnClickListener {
    public final Home_activity activity;

    public HomeExitDialogListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
