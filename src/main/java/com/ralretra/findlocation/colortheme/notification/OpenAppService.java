package com.ralretra.findlocation.colortheme.notification;

import android.app.IntentService;
import android.content.Intent;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.Home_activity;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class OpenAppService extends IntentService {
    /**
     * An IntentService must always have a constructor that calls the super constructor. The
     * string supplied to the super constructor is used to give a name to the IntentService's
     * background thread.
     */
    public OpenAppService() {
        super("OpenAppService");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The activity is started from the application context held in MyMainApplication. This
            // service stops once onHandleIntent returns.
            Intent i = new Intent(MyMainApplication.appContext, Home_activity.class);
            // Starting an activity from a non-activity context requires NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyMainApplication.appContext.startActivity(i);
        }
    }
}
