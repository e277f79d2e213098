package com.ralretra.findlocation.colortheme.notification;

import android.app.IntentService;
import android.content.Intent;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ChangeStateService extends IntentService {
    /**
     * An IntentService must always have a constructor that calls the super constructor. The
     * string supplied to the super constructor is used to give a name to the IntentService's
     * background thread.
     */
    public ChangeStateService() {
        super("ChangeStateService");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            // This service only forwards the request. Whatever receives this action does the state
            // change, so the action string must match that receiver's filter.
            MyMainApplication.receiverHelper.sendBroadcast(new Intent("com.eaglemobi.gamerecorder.changestate"));
        }
    }
}
