/*
 * Shares the tapped recording through the system chooser by wrapping its file path in a
 * FileProvider content URI and granting receivers read access to it.
 */
package app.promo;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    /**
     * The adapter.
     */
    public final RecordingListAdapter adapter;

    /**
     * The position.
     */
    public final int position;

    /**
     * The constructor.
     *
     * @param adapter  The adapter
     * @param position Position of the item
     */
    public ShareClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String intentPath = adapter.videos.get(position).path;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Screen Recorder");
        intent.setType("video/*");
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority, so the authority string must match the provider
        // declaration.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                adapter.activity,
                "com.ralretra.findlocation.colortheme.provider",
                new File(intentPath))
        );
        // Without this flag, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, "Where to Share?");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.startActivity(chooser);
    }
}
