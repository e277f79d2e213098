package com.ralretra.findlocation.colortheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

/**
 * Asks for screen-capture consent, hands the result to MyMainApplication, then closes.
 */
public class CaptureActivity extends Activity {
    public MediaProjectionManager projectionManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 must match the request code used in onCreate; other results leave the activity open.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // The projection is stored before the broadcast so any receiver already finds it
                // set.
                MyMainApplication.mediaProjection = projectionManager
                        .getMediaProjection(resultCode, data);
                MyMainApplication.receiverHelper.sendBroadcast(
                        new Intent("com.eaglemobi.gamerecorder.getscreenprojection")
                );
            } else {
                MyMainApplication.receiverHelper.sendBroadcast(
                        new Intent("com.eaglemobi.gamerecorder.rejectscreenprojection")
                );
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        projectionManager = (MediaProjectionManager) this
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // Without the service no request is made, and the activity stays open with no result.
        if (null != projectionManager) {
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 101);
        }
        MyMainApplication.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyMainApplication.removeActivity(this);
    }
}
