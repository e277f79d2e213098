package app.ads.callbacks;

import android.app.Activity;

/**
 * Only keeps the activity it was given and declares no methods of its own.
 */
public class ActivityHolder implements f.e.b.b.a.c0.b.c {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
