/*
 * Shows a vertical list whose rows and saving belong to OptionListAdapter, which is built with
 * this activity. The activity itself only sets the layout, reports itself to MyMainApplication as
 * the current activity and attaches the adapter.
 */
package com.ralretra.findlocation.colortheme;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.OptionListAdapter;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

/**
 * Recording options (resolution, fps, bitrate, countdown); each pick is saved as option<id>.
 */
public class OptionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_option);
        MyMainApplication.setCurrentActivity(this);
        RecyclerView list = findViewById(R.id.option_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new OptionListAdapter(this));
    }
}
