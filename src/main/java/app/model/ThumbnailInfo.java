/*
 * Holds a video's thumbnail, id, duration, and size and duration texts.
 */
package app.model;

import android.graphics.Bitmap;

public class ThumbnailInfo {

    public String sizeText;
    public String durationText;

    public Bitmap thumbnail;

    public long videoId;
    public long duration;
}
