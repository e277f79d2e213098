/*
 * Serves app icons and video details from one lazily created instance bound to the application
 * context. loadIcon asks the PackageManager directly. ThumbnailTask reads a video's frame,
 * duration and size off the main thread, then in onPostExecute caches the result by video id and
 * binds it to the holder it was given.
 */
package app.handlers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.text.format.Formatter;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.model.RecordData;
import app.model.ThumbnailInfo;
import app.promo.VideoListAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * App icons by package name, and the video thumbnails of VideoListAdapter cached by record id.
 */
public class IconLoader {
    public static IconLoader instance;

    public Context context;
    /**
     * Filled only by ThumbnailTask.onPostExecute, so an entry appears only after its task
     * finishes; nothing here removes entries.
     */
    public Map<Long, ThumbnailInfo> thumbnailCache = new HashMap<>();

    public static IconLoader getInstance() {
        if (instance == null) {
            instance = new IconLoader(MyMainApplication.appContext);
        }
        return instance;
    }

    public IconLoader(Context context) {
        this.context = context;
    }

    /**
     * The launcher icon of an installed package, or the system's default icon when it is not
     * installed.
     */
    public Drawable loadIcon(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gets the system's default icon instead of an
            // exception.
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * Reads a frame, the duration and the size of the holder's video in the background, caches
     * them and binds them.
     */
    public class ThumbnailTask extends AsyncTask<VideoListAdapter.VideoItemHolder, Void, ThumbnailInfo> {
        public VideoListAdapter.VideoItemHolder holder;

        @Override
        protected ThumbnailInfo doInBackground(VideoListAdapter.VideoItemHolder... holders) {
            // Only the first holder is used; it is kept so that onPostExecute can bind the result
            // to it.
            holder = holders[0];
            RecordData video = holder.video;
            ThumbnailInfo info = new ThumbnailInfo();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(video.path);
                Bitmap frame = retriever.getFrameAtTime();
                if (frame != null) {
                    // The frame is scaled and center-cropped to 320 by 180 pixels.
                    info.thumbnail = ThumbnailUtils.extractThumbnail(frame, 320, 180);
                }
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    info.duration = Long.parseLong(duration);
                }
                retriever.release();
            } catch (Exception e) {
                // A failure leaves the thumbnail and duration as ThumbnailInfo starts them; the
                // id, the duration text and the size below are still filled in.
                e.printStackTrace();
            }
            long ms = info.duration;
            info.videoId = video.id;
            // Hours are not wrapped, but minutes and seconds are taken modulo 60: 3,725,000 ms
            // gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as 01:02:05.
            info.durationText = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(ms),
                    TimeUnit.MILLISECONDS.toMinutes(ms) % 60, TimeUnit.MILLISECONDS.toSeconds(ms) % 60);
            // File.length gives 0 for a missing file, so a deleted video still gets a size label.
            info.sizeText = Formatter.formatFileSize(context, new File(video.path).length());
            return info;
        }

        @Override
        protected void onPostExecute(ThumbnailInfo info) {
            thumbnailCache.put(info.videoId, info);
            holder.bindInfo(info);
        }
    }
}
