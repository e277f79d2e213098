package com.ralretra.findlocation.colortheme;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.AppSelectReceiver;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;
import app.db.AppDatabase;
import app.model.AppEntry;
import app.model.OptionItem;
import app.promo.AppListAdapter;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.ads.AdHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits installed apps into those matching a stored option item (selectedApps) and the rest
 * (unselectedApps), each shown in its own three-column grid.
 */
public class AppSelectActivity extends AppCompatActivity {
    public RecyclerView chosenRecyclerView;
    public RecyclerView addRecyclerView;
    public AppListAdapter chosenAdapter;
    public AppListAdapter addableAdapter;

    public Map<String, AppEntry> unselectedApps;
    public Map<String, AppEntry> selectedApps;

    public BroadcastReceiver selectAppReceiver;


    @Override
    public void onBackPressed() {
        if (AppConfig.transitionMode == 0) {
            startActivity(new Intent(getApplicationContext(), Home_activity.class));
            finish();
        } else {
            AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), Home_activity.class), true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_select);
        MyMainApplication.setCurrentActivity(this);
        FrameLayout nativePlaceHolder2 = (FrameLayout) findViewById(R.id.nativeFrameLayout2);
        FrameLayout[] nativePlaceHolders = new FrameLayout[]{
                nativePlaceHolder2
        };
        AdDisplayMode[] displayModes = new AdDisplayMode[]{

                AdDisplayMode.SMAllADS_BLACK_TEXT
        };
        AdHelper.showNativeAds(this,nativePlaceHolders,displayModes);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        chosenRecyclerView = findViewById(R.id.applist_chosed);
        chosenRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        chosenAdapter = new AppListAdapter(2);

        addRecyclerView = findViewById(R.id.applist_add);
        addRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        addableAdapter = new AppListAdapter(2);

        List<AppEntry> apps = AdHelper.getInstalledApps();
        List<OptionItem> items = AppDatabase.getInstance().getOptionItems();

        ArrayList<AppEntry> selectedAppList = new ArrayList<>();
        ArrayList<AppEntry> addableAppList = new ArrayList<>();

        // Option items are keyed by label; a later item with the same label replaces the earlier
        // one.
        HashMap<String, OptionItem> optionItemHashMap = new HashMap<>();
        for (OptionItem item : items) {
            optionItemHashMap.put(item.label, item);
        }
        selectedApps = new HashMap<>();
        unselectedApps = new HashMap<>();

        for (AppEntry app : apps) {
            // An app counts as selected only when its packageName equals an option label (the
            // "Apps" row) exactly. Both lists keep the order of getInstalledApps.
            if (optionItemHashMap.get(app.packageName) != null) {
                selectedAppList.add(app);
                // The maps are keyed by packageName, as AppSelectReceiver looks them up.
                selectedApps.put(app.packageName, app);
            } else {
                addableAppList.add(app);
                unselectedApps.put(app.packageName, app);
            }
        }

        // Lists are filled before setAdapter, so the first layout already shows the data.
        chosenAdapter.apps = selectedAppList;
        addableAdapter.apps = addableAppList;

        chosenRecyclerView.setAdapter(chosenAdapter);
        addRecyclerView.setAdapter(addableAdapter);

        // This same object must be the one released in onDestroy; reassigning the field in between
        // would leave the first receiver registered.
        selectAppReceiver = new AppSelectReceiver(this);

        // Register select app event listener
        IntentFilter intentFilter = new IntentFilter();
        // Home_activity listens for this same action, so both receive one broadcast.
        intentFilter.addAction("com.eaglemobi.gamerecorder.selectapp");
        MyMainApplication.receiverHelper.registerReceiver(selectAppReceiver, intentFilter);
        // Paired with removeActivity in onDestroy.
        MyMainApplication.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister select app event listener
        MyMainApplication.receiverHelper.unregisterReceiver(selectAppReceiver);
        MyMainApplication.removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu selection reaches super.
        return true;
    }
}
