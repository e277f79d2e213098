/*
 * Only sets the no-internet layout; no code here reacts to input or retries, so the user leaves
 * with Back.
 */
package com.ralretra.findlocation.colortheme.AutoCallAdModule.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralretra.findlocation.colortheme.R;

/** Terminal screen when the ad configuration cannot be had: says there is no connection. */
public class NoIntrnetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
    }
}
