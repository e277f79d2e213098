// Stand-in for the Google Mobile Ads SDK's internal logger (not served here): writes to the Android log.
package f.e.b.b.g.a;

import android.util.Log;

public class oe0 {
    public static void h(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void b(String message) {
        Log.d("Ads", message);
    }
}
