package app.model;

import android.graphics.Bitmap;

/**
 * Plain holder for a file's display data. thumbnail stays null until it is set.
 */
public class ThumbnailInfo {

    public String filePath;
    public String title;

    public Bitmap thumbnail;

    public long size;
    public long duration;
}
