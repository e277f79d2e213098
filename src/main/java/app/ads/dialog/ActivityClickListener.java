/*
 * Dialog click listener that holds a NativeBaseActivity. Its onClick changes nothing, so a button
 * press does only what the dialog itself does.
 */
package app.ads.dialog;

import android.content.DialogInterface;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NativeBaseActivity;

public class ActivityClickListener implements DialogInterface.OnClickListener {
    public final NativeBaseActivity activity;

    public ActivityClickListener(NativeBaseActivity nativeBaseActivity) {
        this.activity = nativeBaseActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
