package app.ads.dialog;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;

/**
 * Errors are ignored. Only success triggers a reconnect of the held activity.
 */
public class ActivityCallback implements f.b.i.n.b {
    public final DataActivity activity;

    public ActivityCallback(DataActivity dataActivity) {
        this.activity = dataActivity;
    }

    @Override
    public void a(f.b.i.p.n_2 errorInfo) {
    }

    @Override
    public void b() {
        DataActivity.reconnect(this.activity);
    }
}
