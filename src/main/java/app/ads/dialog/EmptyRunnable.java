/*
 * Runnable built from a DataActivity.TimerHost; neither building it nor calling run has any
 * effect.
 */
package app.ads.dialog;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity.TimerHost;

public class EmptyRunnable implements Runnable {

    public EmptyRunnable(TimerHost host) {
    }

    @Override
    public void run() {
    }

}
