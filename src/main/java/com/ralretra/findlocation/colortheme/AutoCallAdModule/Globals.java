/*
 * Opens a URL through an ACTION_VIEW intent; FLAG_ACTIVITY_NEW_TASK lets it start from a
 * non-activity context such as the application.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App-wide helpers of the ad module.
 */
public class Globals {

    /**
     * Opens the in-house ad's link (a Play Store page) in whatever app handles it.
     */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
