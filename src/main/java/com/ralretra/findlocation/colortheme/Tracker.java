/*
 * A static counter, raised and logged on each track call; it lasts as long as the process.
 */
package com.ralretra.findlocation.colortheme;

import android.util.Log;

/**
 * Records the preview's back events: counts them and logs each one.
 */
public class Tracker {
    public static int backCount;

    public static void track() {
        backCount++;
        Log.d("Tracker", "preview back #" + backCount);
    }
}
