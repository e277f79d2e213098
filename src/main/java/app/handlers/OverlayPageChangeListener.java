/*
 * Keeps the pager's dot row and control label in step with the page on each selection change. It
 * reads the page count from permissionTitles and the dots from dotsLayout.
 */
package app.handlers;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

/**
 * Recolours the page dots and sets the control label to match the selected page of the
 * permission pager.
 */
public class OverlayPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final OverlayPermissionActivity activity;

    public OverlayPageChangeListener(OverlayPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        int colorSelected = activity.getResources().getColor(R.color.select_color1);
        int colorDefault = activity.getResources().getColor(R.color.dot_light_screen);
        // Expects dotsLayout to have one TextView child per title; a missing child or a different
        // view type would throw here.
        for (int j = 0; j < activity.permissionTitles.length; j++) {
            TextView dot = (TextView) activity.dotsLayout.getChildAt(j);
            if (j == position) {
                dot.setTextColor(colorSelected);
            } else {
                dot.setTextColor(colorDefault);
            }
        }

        // With three titles, position 2 is the last page and shows Finish, while positions 0 and 1
        // show Next.
        if (position == activity.permissionTitles.length - 1) {
            activity.controlText.setText("Finish");
        } else {
            activity.controlText.setText("Next");
        }
    }
}
