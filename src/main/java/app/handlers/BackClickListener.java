/*
 * Click listener that forwards every click to the held VideoListActivity's onBackPressed, so a
 * view acts like the back button.
 */
package app.handlers;

import android.view.View;

import com.ralretra.findlocation.colortheme.VideoListActivity;

// Back click listener
public class BackClickListener implements View.OnClickListener {
    public final VideoListActivity activity;

    public BackClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
