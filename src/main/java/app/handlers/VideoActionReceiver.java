/*
 * Handles two custom broadcast actions that carry a file path in the "path" extra. The play action
 * opens previewActivity on that file; the share action offers it to other apps as a content URI.
 * Both start activities from the receiver's context, which need not be an Activity, so
 * FLAG_ACTIVITY_NEW_TASK is added. The list activity passed to the constructor is not kept.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.ralretra.findlocation.colortheme.VideoListActivity;
import com.ralretra.findlocation.colortheme.previewActivity;

import java.io.File;

public class VideoActionReceiver extends BroadcastReceiver {

    public VideoActionReceiver(VideoListActivity listActivity) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.eaglemobi.gamerecorder.playvideo".equals(intent.getAction())) {
            Intent previewIntent = new Intent(context, previewActivity.class);
            previewIntent.putExtra("SELECTED_FILE", intent.getStringExtra("path"));
            previewIntent.putExtra("SELECTED_FILE_POSITION", 0);
            previewIntent.putExtra("FROM", "VideoListActivity");
            previewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(previewIntent);
        } else if ("com.eaglemobi.gamerecorder.sharevideo".equals(intent.getAction())) {
            String path = intent.getStringExtra("path");

            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, "Screen Recorder");
            share.setType("video/*");
            // getUriForFile throws IllegalArgumentException for files outside the provider's
            // configured paths, and the authority must match the declared provider. A missing
            // "path" extra makes new File throw NullPointerException.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.ralretra.findlocation.colortheme.provider", new File(path)));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(share, "Where to Share?");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }
}
