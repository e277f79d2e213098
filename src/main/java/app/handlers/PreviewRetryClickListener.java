/*
 * Toggles preview playback on click, so the retry button acts exactly like
 * PreviewPlayClickListener.
 */
package app.handlers;

import android.view.View;

import com.ralretra.findlocation.colortheme.previewActivity;

public class PreviewRetryClickListener implements View.OnClickListener {
    public final previewActivity activity;

    public PreviewRetryClickListener(previewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
