/*
 * Only sets its layout; nothing here retries or moves on.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralretra.findlocation.colortheme.R;

/** Terminal screen when the configuration stops the app. */
public class StopActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop);
    }
}
