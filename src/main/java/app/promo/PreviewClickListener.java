/*
 * Opens the preview screen for the tapped recording, passing its path, list position and a source
 * tag as extras. It launches the screen through AdHelper.startWithInterstitial rather than
 * starting the activity directly.
 */
package app.promo;

import android.content.Intent;
import android.view.View;

import com.ralretra.findlocation.colortheme.previewActivity;

import app.ads.AdHelper;

public class PreviewClickListener implements View.OnClickListener {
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
    public PreviewClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The path is read at click time from the adapter's current list, so position must still
        // be a valid index or get throws.
        String intentPath = adapter.videos.get(position).path;

        Intent previewIntent = new Intent(adapter.activity, previewActivity.class);
        previewIntent.putExtra("SELECTED_FILE", intentPath);
        previewIntent.putExtra("SELECTED_FILE_POSITION", position);
        previewIntent.putExtra("FROM", "MyCreationActivity");
        previewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AdHelper.startWithInterstitial(adapter.activity, previewIntent, true);
    }
}
