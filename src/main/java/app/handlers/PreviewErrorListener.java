/*
 * Logs the error codes of a failed playback under the onError tag.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.util.Log;

import com.ralretra.findlocation.colortheme.previewActivity;

public class PreviewErrorListener implements MediaPlayer.OnErrorListener {
    public PreviewErrorListener(previewActivity activity) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("onError", "What " + what + " extra " + extra);
        // Returning false reports the error as not handled, so the player's default error handling
        // still runs.
        return false;
    }
}
