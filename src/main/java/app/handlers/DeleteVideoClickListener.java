/*
 * Runs when the delete dialog is confirmed. The file is deleted first, and only a successful
 * delete stops playback and triggers navigation, which is chosen by comparing the preview's origin
 * to three screen names, ignoring case.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralretra.findlocation.colortheme.Opetion_Activity;
import com.ralretra.findlocation.colortheme.previewActivity;

import app.db.AppDatabase;
import app.promo.VideoListAdapter;

import java.io.File;

/**
 * Confirm handler that deletes the recording at the given path and then leaves the preview
 * according to origin.
 */
public class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    public final previewActivity activity;
    public final String fileName;

    public DeleteVideoClickListener(previewActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(fileName);
        // A path that no longer exists ends the handler with no navigation.
        if (!file.exists()) return;

        // Any exception thrown in these steps is swallowed without a log or message.
        try {
            // If delete returns false nothing else happens and the preview stays open.
            if (file.delete()) {
                if (activity.videoView != null && activity.videoView.isPlaying()) {
                    activity.videoView.stopPlayback();
                }

                // From the recording screen a new options screen is started without finishing the
                // preview; an unmatched origin starts it and also finishes the preview.
                if (activity.origin.equalsIgnoreCase("StartRecordingActivity")) {
                    activity.startActivity(new Intent(activity, Opetion_Activity.class));
                } else if (activity.origin.equalsIgnoreCase("VideoListActivity")) {
                    // Drops the list's selected video from the database before going back to the list.
                    AppDatabase.getInstance().deleteSelectedVideo(VideoListAdapter.selectedVideo);
                    activity.onBackPressed();
                } else if (activity.origin.equalsIgnoreCase("MyCreationActivity")) {
                    activity.onBackPressed();
                } else {
                    activity.startActivity(new Intent(activity, Opetion_Activity.class));
                    activity.finish();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
