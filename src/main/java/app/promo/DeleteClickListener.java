/*
 * Handles a tap on a recording's delete control by asking for confirmation in an alert dialog. The
 * yes button gets a ConfirmDeleteListener, which deletes the file and updates the list. The no
 * button gets a CancelDialogListener, which only dismisses the dialog.
 */
package app.promo;

import android.app.AlertDialog;
import android.view.View;

import com.ralretra.findlocation.colortheme.R;

public class DeleteClickListener implements View.OnClickListener {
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
    public DeleteClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The path is read at click time from the adapter's current list, so position must still
        // be a valid index or get throws.
        String path = adapter.videos.get(position).path;

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setMessage(adapter.activity.getResources()
                .getString(R.string.are_you_sure_you_want_to_delete_this_video))
                .setPositiveButton(adapter.activity.getResources().getString(R.string.yes),
                        new ConfirmDeleteListener(adapter, path))
                .setNegativeButton(adapter.activity.getResources().getString(R.string.no),
                        new CancelDialogListener(adapter))
                .show();
    }
}
