/*
 * Dialog click listener whose constructor takes a NativeBaseActivity without keeping it. Its
 * onClick makes no change, so button handling is left to the dialog.
 */
package app.ads.dialog;

import android.content.DialogInterface;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.activity.NativeBaseActivity;

public class EmptyClickListener implements DialogInterface.OnClickListener {

    public EmptyClickListener(NativeBaseActivity nativeBaseActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

}
