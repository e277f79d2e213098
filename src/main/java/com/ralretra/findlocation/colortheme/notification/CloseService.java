package com.ralretra.findlocation.colortheme.notification;

import android.app.IntentService;
import android.content.Intent;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */

public class CloseService extends IntentService {

    public CloseService() {
        super("CloseService");
    }

    /*
    This service will send a broadcast to close the game recorder
    */
    public void onHandleIntent(Intent intent) {
        // The incoming intent is never read, so every start of this service sends the close
        // broadcast.
        MyMainApplication.receiverHelper.sendBroadcast(new Intent("com.eaglemobi.gamerecorder.closeapp"));
    }
}
