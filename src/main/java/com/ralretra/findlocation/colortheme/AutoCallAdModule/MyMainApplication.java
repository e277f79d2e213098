/*
 * Sets up process-wide state when the app starts and keeps it in static fields that other classes
 * read and write. Multidex is installed first; onCreate then initializes the database, takes the
 * process's LocalBroadcastManager, opens a private preferences file and registers lifecycle
 * callbacks. Those callbacks count started activities, which separates the first launch from a
 * later return to the foreground and logs when the count drops to zero. Static helpers keep a list
 * of activities with no duplicates, point the app-open ad manager at the current activity, and
 * create the VPN SDK instance. Broadcasts sent through this Application go through the local
 * broadcast manager.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.ads.AppOpenManager;
import com.ralretra.findlocation.colortheme.notification.RecordService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.db.AppDatabase;
import app.ads.AppConfig;
import app.model.RecordData;

import java.util.ArrayList;
import java.util.List;

public class MyMainApplication extends MultiDexApplication {
    public static Context appContext;
    public static LocalBroadcastManager receiverHelper;
    public static AppOpenManager appOpenManager;
    public static UnifiedSDK unifiedSDK;
    public static MyMainApplication instance;
    public static RecordService recordService;
    /**
     * Kept in insertion order; addActivity and removeActivity compare entries with equals, so each
     * activity appears at most once.
     */
    public static List<Activity> activities = new ArrayList();
    public static MediaProjection mediaProjection;
    public static Notification notification;
    /**
     * Final, so the same RecordData object is shared for the whole life of the process.
     */
    public static final RecordData sessionTracker = new RecordData();
    public static SharedPreferences prefs;
    public static int screenWidth;
    public static RemoteViews notificationView;
    public static RemoteViews notificationBigView;
    /**
     * Number of activities started and not yet stopped, changed only by the lifecycle callbacks
     * below; zero means no activity of the app is started.
     */
    public int startedActivityCount = 0;
    public static int screenDensity;

    public static boolean adsLoaded = false;
    /**
     * Cleared the first time an activity starts while the count is zero, so only later returns to
     * the foreground reach the logging branch.
     */
    public static boolean firstLaunch = true;

    /**
     * Does nothing when either argument is null or empty, and unifiedSDK then keeps its previous
     * value.
     */
    public static void startVpnAccess(String url, String carrierId) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(carrierId)) {
            ClientInfo.Builder clientBuilder = ClientInfo.newBuilder();
            clientBuilder.addUrl(url);
            clientBuilder.carrierId(carrierId);
            ClientInfo info = clientBuilder.build();
            UnifiedSDKConfig config = UnifiedSDKConfig.newBuilder().build();
            // One shared SDK instance, created and initialized only once per process: later and
            // concurrent callers share whichever instance was made first, whatever their arguments.
            unifiedSDK = UnifiedSDK.getInstance(info, config);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex has to be installed here, before onCreate runs and before classes from
        // secondary dex files are loaded.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The database is initialized before any other setup in onCreate.
        AppDatabase.init();
        Context context = appContext;
        // One LocalBroadcastManager instance per process; every caller gets the same one.
        receiverHelper = LocalBroadcastManager.getInstance(context);
        prefs = appContext.getSharedPreferences("easyrecorder", Context.MODE_PRIVATE);
        instance = this;
        // appContext is replaced by the Application object itself, after the value from
        // getApplicationContext was used for the setup above.
        appContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.d("App_Controller", "onActivityCreated");
            }

            public void onActivityDestroyed(Activity activity) {
                Log.d("App_Controller", "onActivityDestroyed");
            }

            public void onActivityPaused(Activity activity) {
                Log.d("App_Controller", "onActivityPaused");
            }

            public void onActivityResumed(Activity activity) {
                Log.d("App_Controller", "onActivityResumed");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.d("App_Controller", "onActivitySaveInstanceState");
            }

            public void onActivityStarted(Activity activity) {

                // Trace: the first start sees count 0 and firstLaunch true, clears the flag, and
                // count becomes 1. The last stop brings it back to 0 and logs "background". The
                // next start sees 0 with firstLaunch false and logs " IN ".
                if (startedActivityCount == 0) {
                    if (firstLaunch) {
                        firstLaunch = false;
                    } else {
                        Log.d("Splash_app_open", " IN ");
                    }
                }
                startedActivityCount++;
            }

            public void onActivityStopped(Activity activity) {
                Log.d("App_Controller", "onActivityStopped");
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    Log.d("App_Controller", "background");
                }
            }
        });
    }

    public static void addActivity(Activity activity) {
        // Adding an activity that is already listed has no effect.
        if (activities.indexOf(activity) == -1) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        // Removal by index drops the first equal entry; an activity that is not in the list is
        // ignored.
        int indexOf = activities.indexOf(activity);
        if (indexOf != -1) {
            activities.remove(indexOf);
        }
    }

    public static void setCurrentActivity(Activity activity) {
        // The manager's activity is updated only while AppConfig.adOpenState is 0, and only when
        // startup created an appOpenManager (ads on).
        if (AppConfig.adOpenState == 0 && appOpenManager != null) {
            appOpenManager.activity = activity;
        }
    }

    public void onTerminate() {
        super.onTerminate();
    }

    // All broadcasts of the application are delivered locally only
    public void sendBroadcast(Intent intent) {
        // receiverHelper is set in onCreate, so this must not be called earlier. Only receivers
        // registered with the LocalBroadcastManager get these intents; receivers registered
        // through Context.registerReceiver do not.
        receiverHelper.sendBroadcast(intent);
    }
}
