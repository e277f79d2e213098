/*
 * Toggles a package between the picker screen's selected and unselected lists when a selectapp
 * broadcast arrives. Each toggle updates the two list adapters, the two package-keyed maps and the
 * Apps table together, so the screen, the in-memory state and the stored selection stay in step.
 * Only the selectapp action with type NORMAL and tag 2 does anything; every other intent is
 * ignored.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.ralretra.findlocation.colortheme.AppSelectActivity;

import java.util.Arrays;
import java.util.List;

import app.db.AppDatabase;
import app.model.AppEntry;
import app.model.ListMode;

public class AppSelectReceiver extends BroadcastReceiver {
    /**
     * The picker screen whose adapters and maps this receiver edits; every toggle writes through
     * it.
     */
    public final AppSelectActivity activity;
    // Refused below; HomeBroadcastReceiver skips them too
    public static final List<String> refusedApps = Arrays.asList("com.coloros.onekeylockscreen", "com.opera.branding.news",
            "com.opera.app.news", "com.android.email", "com.google.android.apps.youtube.music");

    public AppSelectReceiver(AppSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.eaglemobi.gamerecorder.selectapp")) {
            String modeStr = intent.getStringExtra("type");
            String packageName = intent.getStringExtra("packageName");

            if (modeStr.equals(ListMode.NORMAL.toString())) {
                int eventTag = intent.getIntExtra("tag", 0);
                // Tag 2 means toggle. A missing tag reads as 0 and, like any other value, leaves
                // the lists untouched.
                if (eventTag == 2) {
                    // Already selected: move it back to the unselected list and drop it from the table
                    AppEntry selected = activity.selectedApps.get(packageName);
                    // A package found in selectedApps counts as selected. The refused-list check
                    // below applies only to adding, so a refused app that is already selected can
                    // still be removed.
                    if (selected != null) {
                        activity.chosenAdapter.removeApp(selected);
                        activity.addableAdapter.addApp(selected);
                        activity.selectedApps.remove(packageName);
                        activity.unselectedApps.put(packageName, selected);
                        // The stored row is matched by packageName, so every row for this package
                        // is removed.
                        AppDatabase.getInstance().database.delete("Apps", "packageName=?", new String[]{packageName + ""});
                    } else {
                        // These apps may not be selected
                        if (refusedApps.contains(packageName)) {
                            // The refused app stays in the unselected list and nothing is written
                            // to the table.
                            Toast.makeText(context, "App not select", Toast.LENGTH_SHORT).show();
                        } else {
                            // Move it to the selected list and store it in the table
                            AppEntry unselected = activity.unselectedApps.get(packageName);
                            activity.chosenAdapter.addApp(unselected);
                            activity.addableAdapter.removeApp(unselected);
                            activity.unselectedApps.remove(packageName);
                            activity.selectedApps.put(packageName, unselected);
                            SQLiteDatabase database = AppDatabase.getInstance().database;
                            ContentValues values = new ContentValues();
                            values.put("packageName", packageName);
                            // The stored row holds only the package name, which is what the delete
                            // branch above matches on.
                            database.insert("Apps", null, values);
                        }
                    }
                }
            }
        }
    }
}
