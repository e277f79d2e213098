package app.promo;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.ralretra.findlocation.colortheme.Recording_List;

import java.io.File;

/**
 * Deletes the file at path and, only if that succeeds, removes the matching entry from the
 * adapter's list.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    /**
     * The adapter.
     */
    public final RecordingListAdapter adapter;

    /**
     * The path of the video to delete.
     */
    public final String path;

    /**
     * The constructor.
     *
     * @param adapter The adapter
     * @param path    Path of the video to delete
     */
    public ConfirmDeleteListener(RecordingListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing file or a failed delete leaves the list untouched with no message. Any
        // exception, including a failed cast of the callback, is shown as a toast.
        try {
            File file = new File(path);

            if (file.exists()) {
                // Rebinding every row afterwards refreshes the positions held by each row's click
                // listeners.
                if (file.delete()) {
                    // Removes the deleted video from the list.
                    for (int i = 0; i < adapter.videos.size(); i++) {
                        // Only the first entry with an equal path is removed.
                        if (path.equals(adapter.videos.get(i).path)) {
                            adapter.videos.remove(i);
                            break;
                        }
                    }

                    // Shows no item layout.
                    ((Recording_List.ListCallback) adapter.callback).recordingList
                            .noItemLayout.setVisibility((adapter.videos.size() > 0) ? View.GONE : View.VISIBLE);

                    // Updates the adapter.
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Toast.makeText(adapter.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
