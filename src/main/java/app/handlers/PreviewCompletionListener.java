/*
 * Resets the preview controls when playback reaches the end. The progress updates stop, and the
 * time label, seek bar and play button return to their start state.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.view.View;

import com.ralretra.findlocation.colortheme.R;
import com.ralretra.findlocation.colortheme.previewActivity;

public class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final previewActivity activity;

    public PreviewCompletionListener(previewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The updater is removed from the seek bar, the same view PreviewPreparedListener posted
        // it to, so it no longer advances the bar.
        activity.seekBar.removeCallbacks(activity.progressUpdater);
        activity.currentTimeView.setText("00:00:00");
        activity.playPauseButton.setVisibility(View.VISIBLE);
        activity.playPauseButton.setImageResource(R.drawable.ic_play);
        activity.seekBar.setProgress(0);
    }
}
