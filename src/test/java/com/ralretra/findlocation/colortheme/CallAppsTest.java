package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallAppsTest {
    static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.transitionMode = 0;
        AppConfig.adsDisabled = 1;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().clear().commit();
        // the tap-target prompt on row 1 has been seen
        app.getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit().putBoolean("Flag", true).commit();
        shadowOf(app).denyPermissions(PERMS);
    }

    AppList_Activity open() {
        AppList_Activity activity = Robolectric.buildActivity(AppList_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    View row(AppList_Activity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    Switch toggle(AppList_Activity activity, int position) {
        return row(activity, position).findViewById(R.id.permission_switch);
    }

    @Test
    public void gridShowsTheFiveCallApps() throws Exception {
        AppList_Activity activity = open();
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        String[] names = {"Messenger", "WhatsApp", "Duo", "Hike", "Viber"};
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) row(activity, i).findViewById(R.id.app_name)).getText().toString());
            assertFalse(toggle(activity, i).isChecked());
        }
        // Glide loads the icons off the main thread
        for (int i = 0; i < 5; i++) {
            ImageView icon = row(activity, i).findViewById(R.id.app_icon);
            for (int t = 0; t < 100 && icon.getDrawable() == null; t++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(icon.getDrawable());
        }
    }

    @Test
    public void switchWithPermissionsHeldIsSaved() {
        shadowOf(app).grantPermissions(PERMS);
        AppList_Activity activity = open();
        toggle(activity, 2).performClick();
        assertTrue(prefs.getBoolean("APP2", false));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        toggle(activity, 2).performClick();
        assertFalse(prefs.getBoolean("APP2", true));
        // a saved switch shows on when the screen is opened again
        toggle(activity, 4).performClick();
        assertTrue(toggle(open(), 4).isChecked());
    }

    @Test
    public void switchWithoutPermissionsAsksAndSavesOnlyOnGrant() {
        AppList_Activity activity = open();
        toggle(activity, 3).performClick();
        assertFalse(toggle(activity, 3).isChecked());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(Arrays.asList(PERMS), Arrays.asList(request.requestedPermissions));

        int d = PackageManager.PERMISSION_DENIED, g = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(101, PERMS, new int[]{g, g, d});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("APP3", false));
        assertFalse(toggle(activity, 3).isChecked());

        toggle(activity, 3).performClick();
        shadowOf(app).grantPermissions(PERMS);
        activity.onRequestPermissionsResult(101, PERMS, new int[]{g, g, g});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("APP3", false));
        assertTrue(toggle(activity, 3).isChecked());
    }

    @Test
    public void switchTurnedOffWithoutPermissionsIsSavedWithoutARequest() {
        prefs.edit().putBoolean("isPresent", true).putBoolean("APP2", true).commit();
        AppList_Activity activity = open();
        toggle(activity, 2).performClick();
        assertFalse(prefs.getBoolean("APP2", true));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(toggle(open(), 2).isChecked());
    }

    @Test
    public void launchersOpenTheStorePageOfAMissingApp() {
        AppList_Activity activity = open();
        String[] packages = {"com.facebook.orca", "com.whatsapp", "com.google.android.apps.tachyon",
                "com.bsb.hike", "com.viber.voip"};
        for (int i = 0; i < 5; i++) {
            row(activity, i).findViewById(R.id.frm_layout).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btnYes).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + packages[i], store.getDataString());
            assertEquals("App is not install", ShadowToast.getTextOfLatestToast());
            dialog.dismiss();
        }
    }

    @Test
    public void launcherOpensAnInstalledAppAndNoClosesTheDialog() {
        ComponentName main = new ComponentName("com.viber.voip", "com.viber.voip.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        AppList_Activity activity = open();

        row(activity, 4).findViewById(R.id.frm_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, 4).findViewById(R.id.frm_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void backReturnsToTheHub() {
        AppList_Activity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertEquals(Opetion_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        AppConfig.transitionMode = 1;
        activity = open();
        activity.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Opetion_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapTargetPromptTurnsWhatsAppOn() {
        SharedPreferences flag = app.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        flag.edit().putBoolean("Flag", false).commit();
        shadowOf(app).grantPermissions(PERMS);
        AppList_Activity activity = open();
        View prompt = activity.getWindow().getDecorView().findViewById(R.id.material_target_prompt_view);
        Switch target = toggle(activity, 1);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(target.isChecked());
        assertTrue(prefs.getBoolean("APP1", false));
        assertTrue(flag.getBoolean("Flag", false));
    }

    @Test
    public void rationaleIsShownBeforeTheRequest() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        AppList_Activity activity = open();
        toggle(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        List<String> texts = new ArrayList<>();
        AppStart.collectTexts(rationale.getWindow().getDecorView(), texts);
        assertTrue(texts.contains("We need this permission for recording video call"));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(prefs.getBoolean("APP0", false));
    }
}
