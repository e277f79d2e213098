/*
 * Sets up the seek bar and time labels once the video is ready, then starts the progress updater.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.ralretra.findlocation.colortheme.previewActivity;

public class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {
    public final previewActivity activity;

    public PreviewPreparedListener(previewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The seek bar's maximum equals the reported duration, so progress is in the same units
        // that formatTime receives.
        activity.seekBar.setMax(activity.videoView.getDuration());
        activity.totalTimeView.setText(activity.formatTime(activity.videoView.getDuration()));
        activity.currentTimeView.setText("00:00:00");
        // The first update is posted on the seek bar after 100 ms; PreviewCompletionListener
        // removes it from the same view.
        activity.seekBar.postDelayed(activity.progressUpdater, 100);
    }
}
