package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.anchorfree.partner.api.response.User;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.DataActivity;

import f.b.i.p.n_2;

public class DataActivityLauncher implements f.b.i.n.a {
    public final Activity activity;
    public DataActivityLauncher(Activity activity) {
        this.activity = activity;
    }
    /**
     * shownFlag lets only the first failure start the next screen. Later failures do nothing until
     * a success resets it to 0.
     */
    @Override public void a(n_2 errorInfo) {
        if (AdConfig.shownFlag == 0) {
            AdConfig.shownFlag++;
            AdHelper.startNextScreen(activity);
        }
    }
    @Override public void b(Object o) {
        User ad = (User) o;
        AdConfig.shownFlag = 0;
        activity.startActivity(new Intent(activity, DataActivity.class));
        // Finishing removes this activity, so back does not return to it.
        activity.finish();
    }
}
