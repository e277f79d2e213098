/*
 * Finishes the home activity when a dialog is cancelled, for example by the back key, rather than
 * leaving the user on the home screen.
 */
package app.handlers;

import android.content.DialogInterface;

import com.ralretra.findlocation.colortheme.Home_activity;

public class HomeCancelListener implements DialogInterface.OnCancelListener {
    public final Home_activity activity;

    public HomeCancelListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
