/*
 * Toggles preview playback on click. PreviewRetryClickListener makes the same call, so both
 * buttons behave alike.
 */
package app.handlers;

import android.view.View;

import com.ralretra.findlocation.colortheme.previewActivity;

public class PreviewPlayClickListener implements View.OnClickListener {
    public final previewActivity activity;

    public PreviewPlayClickListener(previewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
