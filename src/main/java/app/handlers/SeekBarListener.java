/*
 * Keeps the preview's video position and time label in step with the seek bar.
 */
package app.handlers;

import android.widget.SeekBar;

import com.ralretra.findlocation.colortheme.previewActivity;

// SeekBar listener
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final previewActivity activity;

    public SeekBarListener(previewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code through setProgress arrive with fromUser false and are ignored, so
        // they never trigger a seek.
        if (fromUser) {
            activity.videoView.seekTo(progress);
            activity.currentTimeView.setText(activity.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
