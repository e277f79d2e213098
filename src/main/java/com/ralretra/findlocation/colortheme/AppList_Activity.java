package com.ralretra.findlocation.colortheme;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;
import app.marker.ConfigMarker;
import app.promo.PermissionAdapter;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.ads.AdHelper;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

/**
 * Shows a three-column grid of apps and reports permission outcomes to selectionListener: true
 * when every entry in permissions is held, false when the rationale or a permission is denied.
 */
public class AppList_Activity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public RecyclerView recyclerView;
    public PermissionAdapter adapter;
    public GridLayoutManager layoutManager;
    public PermissionAdapter.PermissionCallback selectionListener;
    public ImageView back;

    /**
     * All three are checked and requested as one set, so an entry added here must also be granted
     * before selectionListener hears true.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on with this activity, which implements the callback interfaces the
        // outcome comes back through.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 101 here must match the request code passed to requestPermissions below; change both
     * together.
     */
    @AfterPermissionGranted(101)
    public void checkForPermission() {
        if (EasyPermissions.hasPermissions(this.getApplicationContext(), permissions)) {
            // selectionListener can still be null; the outcome is then dropped.
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(true);
            }

        } else {
            // If we don't have permission, then request it.
            EasyPermissions.requestPermissions(
                    this,
                    "We need this permission for recording video call",
                    101,
                    permissions
            );
        }
    }
    @Override
    public void onRationaleAccepted(int requestCode) {

    }
    @Override
    public void onRationaleDenied(int requestCode) {
        // Both denials report false; an accepted rationale and a grant leave the listener
        // untouched (a grant reaches checkForPermission through @AfterPermissionGranted).
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
    }
    @Override
    public void onBackPressed() {
        // Mode 0 opens Opetion_Activity directly and finishes; any other value hands the same
        // intent to AdHelper.startWithInterstitial.
        if (AppConfig.transitionMode == 0) {
            startActivity(new Intent(getApplicationContext(), Opetion_Activity.class));
            finish();
        } else {
            AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), Opetion_Activity.class), true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_app_list);
        MyMainApplication.setCurrentActivity(this);
        FrameLayout nativePlaceHolder1 = (FrameLayout) findViewById(R.id.nativeFrameLayout1);
        FrameLayout nativePlaceHolder2 = (FrameLayout) findViewById(R.id.nativeFrameLayout2);
        // Placeholders and displayModes are paired by position, so both arrays must keep the same
        // length and order.
        FrameLayout[] nativePlaceHolders = new FrameLayout[]{
                nativePlaceHolder1,
                nativePlaceHolder2
        };
        AdDisplayMode[] displayModes = new AdDisplayMode[]{
                AdDisplayMode.FULLADSMAX_BLACK_TEXT,
                AdDisplayMode.SMAllADS_BLACK_TEXT
        };
        AdHelper.showNativeAds(this,nativePlaceHolders,displayModes);

                back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.app_list_recyclerview);

        // Names come from R.array.App_names and icons from the drawable array; keep both the same
        // length and order so each name meets its icon.
        adapter = new PermissionAdapter(getApplicationContext(), this, getResources()
                .getStringArray(R.array.App_names), new int[]{R.drawable.ic_messenger, R.drawable.ic_whatsapp, R.drawable.ic_google_duo
                , R.drawable.ic_hike_social_media,  R.drawable.ic_viber} , new ListCallback(this));

        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /** The adapter's marker; PermissionSwitchListener reaches this activity through it. */
    public static class ListCallback implements ConfigMarker {
        public final AppList_Activity owner;

        public ListCallback(AppList_Activity owner) {
            this.owner = owner;
        }
    }


}
