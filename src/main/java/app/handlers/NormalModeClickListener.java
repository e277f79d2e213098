/*
 * Click handler for one option of Home_activity's mode popup, holding the activity whose service
 * it starts and the popup it closes.
 */
package app.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.ralretra.findlocation.colortheme.Home_activity;

public class NormalModeClickListener implements View.OnClickListener {
    public final Home_activity activity;
    public final android.widget.PopupWindow popupWindow;

    public NormalModeClickListener(Home_activity activity, android.widget.PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Starts the service in mode 1 (normal), closes the popup, then launches the pending target.
        activity.startModeService(1);
        popupWindow.dismiss();
        // pendingMode is read at click time, so the target is the one the activity stored before
        // this option was tapped.
        activity.launchTarget(activity.pendingMode);
    }
}
