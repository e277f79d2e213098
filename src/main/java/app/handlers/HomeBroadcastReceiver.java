/*
 * Routes home-screen broadcasts to the home activity: app selection, mode changes and video count
 * updates. The selectapp action carries a type and a package name. NORMAL with tag 1 records the
 * package in the session tracker and switches mode, while NORMAL with tag 2 toggles the app in the
 * shown list. DESKTOP clears the package and switches mode, SELECT opens the app picker, and the
 * addvideo and deletevideo actions adjust a counter that the activity displays.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralretra.findlocation.colortheme.AppSelectActivity;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.Home_activity;

import app.ads.AdHelper;
import app.model.AppEntry;
import app.model.ListMode;

public class HomeBroadcastReceiver extends BroadcastReceiver {
    public final Home_activity activity;

    public HomeBroadcastReceiver(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.eaglemobi.gamerecorder.selectapp")) {
            String modeString = intent.getStringExtra("type");
            String packageName = intent.getStringExtra("packageName");

            if (modeString.equals(ListMode.NORMAL.toString())) {
                int tagType = intent.getIntExtra("tag", 0);
                // Tag 1 is a launch choice and tag 2 is a toggle; any other tag, including the
                // default 0 for a missing extra, does nothing.
                if (tagType == 1) {
                    // Remember the chosen app and switch to normal mode
                    MyMainApplication.sessionTracker.packageName = packageName;
                    activity.chooseMode(ListMode.NORMAL);
                } else if (tagType == 2) {
                    // Move the app between the two lists
                    AppEntry selected = activity.selectedAppMap.get(packageName);
                    // Only selectedAppMap entries are shown by the adapter, so moving an app to
                    // otherAppMap just hides it.
                    if (selected != null) {
                        activity.appAdapter.removeApp(selected);
                        activity.selectedAppMap.remove(packageName);
                        activity.otherAppMap.put(packageName, selected);
                    } else if (!AppSelectReceiver.refusedApps.contains(packageName)) {
                        AppEntry unselected = activity.otherAppMap.get(packageName);
                        activity.appAdapter.addApp(unselected);
                        activity.selectedAppMap.put(packageName, unselected);
                        activity.otherAppMap.remove(packageName);
                    }
                }
            } else if (modeString.equals(ListMode.DESKTOP.toString())) {
                MyMainApplication.sessionTracker.packageName = null;
                activity.chooseMode(ListMode.DESKTOP);
            } else if (modeString.equals(ListMode.SELECT.toString())) {
                Intent appSelectIntent = new Intent(activity.getApplicationContext(), AppSelectActivity.class);
                AdHelper.startWithInterstitial(activity,appSelectIntent,true);
            }
        } else if (action.equals("com.eaglemobi.gamerecorder.addvideo")) {
            // Each broadcast changes the count by one and the display is refreshed right after, so
            // the shown number follows the field.
            activity.videoCount++;
            activity.refreshVideoCount();
        } else if (action.equals("com.eaglemobi.gamerecorder.deletevideo")) {
            activity.videoCount--;
            activity.refreshVideoCount();
        }
    }
}
