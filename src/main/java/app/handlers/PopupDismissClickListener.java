/*
 * Dismisses the popup window it was built with whenever the view it is attached to is clicked.
 */
package app.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.ralretra.findlocation.colortheme.Home_activity;

public class PopupDismissClickListener implements View.OnClickListener {
    public final android.widget.PopupWindow popupWindow;

    public PopupDismissClickListener(Home_activity activity, android.widget.PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
