/*
 * Implements the activity's Marker interface and only holds a reference to the activity; it
 * defines no methods of its own.
 */
package app.handlers;

import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;

public class OverlayActivityCallback implements OverlayPermissionActivity.Marker {
    public final OverlayPermissionActivity activity;

    public OverlayActivityCallback(OverlayPermissionActivity activity) {
        this.activity = activity;
    }
}
