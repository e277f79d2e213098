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
import app.config.Constants;
import app.marker.ConfigMarker;
import app.promo.PermissionAdapter;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import helpers.AdHelper;
import permissions.PermissionHelper;

import java.util.List;

import p.a.a.d_2;

/**
 * Shows a three-column grid of apps and reports permission outcomes to selectionListener: true
 * when every entry in permissions is held, false from k or g.
 */
public class AppList_Activity extends AppCompatActivity implements p.a.a.c, d_2 {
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
        PermissionHelper.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 101 here must match the request code passed to requestPermissions below; change both
     * together.
     */
    @p.a.a.a(101)
    public void checkForPermission() {
        if (PermissionHelper.hasPermissions(this.getApplicationContext(), permissions)) {
            String value = Constants.value;
            // selectionListener can still be null; the outcome is then dropped.
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(true);
            }

        } else {
            // If we don't have permission, then request it.
            PermissionHelper.requestPermissions(
                    this,
                    "We need this permission for recording video call",
                    101,
                    permissions
            );
        }
    }
    @Override
    public void e(int requestCode) {

    }
    @Override
    public void k(int requestCode) {
        // k and g both report false; e and i leave the listener untouched.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
    }
    @Override
    public void i(int requestCode, List<String> perms) {

    }


    @Override
    public void g(int requestCode, List<String> perms) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
    }
    @Override
    public void onBackPressed() {
        // Mode 0 opens Opetion_Activity directly and finishes; any other value hands the same
        // intent to AdHelper.startWithAd.
        if (AppConfig.transitionMode == 0) {
            startActivity(new Intent(getApplicationContext(), Opetion_Activity.class));
            finish();
        } else {
            AdHelper.startWithAd(this, new Intent(getApplicationContext(), Opetion_Activity.class), true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_app_list);
        MyMainApplication.prepareActivity(this);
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
        AdHelper.loadNativeAds(this,nativePlaceHolders,displayModes);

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
                , R.drawable.ic_hike_social_media,  R.drawable.ic_viber} , new ConfigMarker() {

        });

        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.D1(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }


}
