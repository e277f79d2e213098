package app.promo;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.db.AppDatabase;
import app.handlers.IconLoader;

import java.io.File;

public class DeleteVideoListener implements DialogInterface.OnClickListener {
    /**
     * The video item holder.
     */
    public final VideoListAdapter.VideoItemHolder item;

    /**
     * The constructor.
     *
     * @param item Video item
     */
    public DeleteVideoListener(VideoListAdapter.VideoItemHolder item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Notify broadcast that we are deleting a video.
        Intent intent = new Intent("com.eaglemobi.gamerecorder.deletevideo");
        intent.putExtra("path", item.video.path);

        // Deletes the file.
        File file = new File(item.video.path);
        if (file.exists()) {
            file.delete();
        }

        // Deletes the file from database.
        AppDatabase.getInstance().deleteVideo(item.video);

        // Deletes the list item.
        item.outerAdapter().removeVideo(item.video);

        // Deletes the item in cache.
        IconLoader.getInstance().thumbnailCache.remove(item.video.id);

        MyMainApplication.receiverHelper.sendBroadcast(intent);
    }
}
