/*
 * Plays one video file in a VideoView with a seek bar, elapsed and total time labels, a play/pause
 * button and a popup menu for deleting or sharing it. onCreate reads the FROM and SELECTED_FILE
 * extras, sets the title from FROM, and wires listener objects to the seek bar, button, video view
 * and menu. FROM also decides, in onBackPressed and onCreateOptionsMenu, where back leads and
 * whether the menu shows. While the video plays, progressUpdater reposts itself every 100 ms to
 * move the seek bar and time label. onPause stores the position in savedPosition, and onResume
 * seeks back to it with the play icon shown.
 */
package com.ralretra.findlocation.colortheme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.ads.AdHelper;

import app.handlers.DeleteVideoClickListener;
import app.handlers.DialogDismissListener;
import app.handlers.PreviewCompletionListener;
import app.handlers.PreviewErrorListener;
import app.handlers.PreviewPlayClickListener;
import app.handlers.PreviewPreparedListener;
import app.handlers.PreviewRetryClickListener;
import app.handlers.SeekBarListener;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class previewActivity extends AppCompatActivity {
    public VideoView videoView;
    /**
     * Runs on the seek bar's message queue. togglePlayback posts it first, and it then reposts
     * itself every 100 ms only while videoView is playing, so a pause or completion ends the loop
     * after one final update.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (previewActivity.this.seekBar != null) {
                previewActivity.this.seekBar.setProgress(previewActivity.this.videoView.getCurrentPosition());
                previewActivity.this.currentTimeView.setText(previewActivity.this.formatTime(previewActivity.this.videoView.getCurrentPosition()));
            }
            if (previewActivity.this.videoView != null && previewActivity.this.videoView.isPlaying()) {
                previewActivity.this.seekBar.postDelayed(previewActivity.this.progressUpdater, 100);
            }
        }
    };
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public LinearLayout menuLayout;
    public TextView titleView;
    public ImageView playPauseButton;
    public String filePath;
    /**
     * Milliseconds to seek to in onResume; before any onPause has run, the first resume seeks to
     * this 100 ms default.
     */
    public int savedPosition = 100;
    /**
     * Holds the FROM extra and drives the back-target and menu-visibility checks.
     */
    public String source;
    /**
     * Set to this activity in onCreate and used as the FileProvider context when sharing.
     */
    public Context context;
    public String origin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        MyMainApplication.setCurrentActivity(this);

        FrameLayout frmLayoutTwo = findViewById(R.id.nativeFrameLayout2);


        FrameLayout[] frameLayouts = new FrameLayout[]{frmLayoutTwo};
        AdDisplayMode[] adDisplayModes = new AdDisplayMode[]{ AdDisplayMode.SMAllADS_BLACK_TEXT};
        AdHelper.showNativeAds(this, frameLayouts, adDisplayModes);

        menuLayout = (LinearLayout) findViewById(R.id.layout_menu);
        titleView = (TextView) findViewById(R.id.activity_name);
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sf_ui_display_semibold_58646eddcae92.otf"));
        Typeface semiboldTypeface = Typeface.createFromAsset(getAssets(), "fonts/sf_ui_display_semibold_58646eddcae92.otf");
        currentTimeView = (TextView) findViewById(R.id.txt_time);
        currentTimeView.setTypeface(semiboldTypeface);
        totalTimeView = (TextView) findViewById(R.id.txt_total_time);
        totalTimeView.setTypeface(semiboldTypeface);


        this.context = this;
        // FROM is read and compared without a null check, so the starting intent must carry it;
        // origin and source both keep this same value.
        String from = getIntent().getStringExtra("FROM");
        this.source = from;
        this.origin = from;
        // Both branches read SELECTED_FILE the same way, and FROM only changes the title: "Preview
        // Video" when it is VideoListActivity in any case, and "Preview" otherwise.
        if (from.equalsIgnoreCase("previewActivity")) {
            this.titleView.setText("Preview");
            this.filePath = getIntent().getStringExtra("SELECTED_FILE");
        } else {
            if (this.source.equalsIgnoreCase("VideoListActivity")) {
                this.titleView.setText("Preview Video");
            } else {
                this.titleView.setText("Preview");
            }
            this.filePath = getIntent().getStringExtra("SELECTED_FILE");
        }
        videoView = (VideoView) findViewById(R.id.videoView);
        seekBar = (SeekBar) findViewById(R.id.seek_video_view);
        currentTimeView = (TextView) findViewById(R.id.txt_time);
        totalTimeView = (TextView) findViewById(R.id.txt_total_time);
        playPauseButton = findViewById(R.id.img_play_pause);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playPauseButton.setOnClickListener(new PreviewPlayClickListener(this));
        videoView.setOnClickListener(new PreviewRetryClickListener(this));
        // The menu button shows popup_menu; its items go to onOptionsItemSelected.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(previewActivity.this, v);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return onOptionsItemSelected(item);
                    }
                });
                popupMenu.show();
            }
        });

        // The same SELECTED_FILE string is parsed as a URI here and opened as a File path when
        // sharing.
        videoView.setVideoURI(Uri.parse(this.filePath));
        // Preparation, errors and completion are handled by listener objects that are given this
        // activity.
        videoView.setOnPreparedListener(new PreviewPreparedListener(this));
        videoView.setOnErrorListener(new PreviewErrorListener(this));
        videoView.setOnCompletionListener(new PreviewCompletionListener(this));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewActivity.this.onBackPressed();
            }
        });
    }

    /**
     * The back target depends on FROM. MyCreationActivity, matched exactly, leads to
     * Recording_List; VideoListActivity, in any case, leads to the list; anything else leads to
     * Opetion_Activity with clear-top and clear-task flags. In every branch, mode 0 starts the
     * target directly and other modes go through AdHelper.startWithInterstitial.
     */
    @Override
    public void onBackPressed() {
        Tracker.track();
        if (getIntent().getStringExtra("FROM").equals("MyCreationActivity")) {
            if (AppConfig.interstitialMode == 0) {
                startActivity(new Intent(getApplicationContext(), Recording_List.class));
                finish();
                return;
            }
            AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), Recording_List.class), true);
        } else if (this.source.equalsIgnoreCase("VideoListActivity")) {
            if (AppConfig.interstitialMode == 0) {
                // In this branch finish is not called, so this preview stays on the back stack
                // below the new list screen.
                startActivity(new Intent(getApplicationContext(), VideoListActivity.class));
                return;
            }
            AdHelper.startWithInterstitial(this, new Intent(getApplicationContext(), VideoListActivity.class), true);
        } else if (AppConfig.interstitialMode == 0) {
            Intent intent = new Intent(this, Opetion_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, Opetion_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AdHelper.startWithInterstitial(this, intent, true);
        }
    }


    /**
     * Splits ms into whole hours, the minutes left after the hours and the seconds left after the
     * minutes, each zero-padded to two digits. For example, 3,725,000 ms gives 1 h, 62 − 60 = 2
     * min and 3725 − 3720 = 5 s, so "01:02:05"; hours past 99 simply widen the field.
     */
    public String formatTime(long ms) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(ms), TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)), TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
    }

    /**
     * Handles both the popup menu items and the toolbar. Home goes back, delete and share pause
     * playback first, and any other id returns false so it is reported as unhandled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id != android.R.id.home) {
            switch (id) {
                case R.id.item_delete:
                    // Pausing before the dialog shows the play icon, so the button matches the
                    // stopped video while the user decides.
                    if (this.videoView != null && this.videoView.isPlaying()) {
                        this.videoView.pause();
                        this.playPauseButton.setImageResource(R.drawable.ic_play);
                        this.playPauseButton.setVisibility(View.VISIBLE);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.are_you_sure_you_want_to_delete_this_video));
                    // Yes hands the path to DeleteVideoClickListener; No goes to
                    // DialogDismissListener.
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DeleteVideoClickListener(this, this.filePath));
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogDismissListener(this));
                    builder.create().show();
                    break;
                case R.id.item_share:
                    if (this.videoView != null && this.videoView.isPlaying()) {
                        this.videoView.pause();
                        this.playPauseButton.setImageResource(R.drawable.ic_play);
                        this.playPauseButton.setVisibility(View.VISIBLE);
                    }
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    shareIntent.setType("video/*");
                    // The file is exposed through the app's FileProvider authority, and the
                    // read-permission flag added next lets the app picked in the chooser open that
                    // content URI.
                    shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.context, "com.ralretra.findlocation.colortheme.provider", new File(this.filePath)));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Where to Share?"));
                    break;
                default:
                    return false;
            }
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Starts the video when it is not playing, hides the button and schedules progressUpdater
     * after 100 ms; otherwise it pauses and shows the play icon. Each start must reschedule the
     * updater, because the updater stops itself once playback stops.
     */
    public void togglePlayback() {
        if (this.videoView == null || !this.videoView.isPlaying()) {
            this.videoView.start();
            this.playPauseButton.setVisibility(View.GONE);
            this.seekBar.postDelayed(this.progressUpdater, 100);
            return;
        }
        this.videoView.pause();
        this.playPauseButton.setVisibility(View.VISIBLE);
        this.playPauseButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The condition amounts to source not being VideoListActivity, ignoring case. In that case
        // the menu button shows; coming from the list screen, the button is hidden and the options
        // menu returns false.
        if (this.source.equalsIgnoreCase("previewActivity") || !this.source.equalsIgnoreCase("VideoListActivity")) {
            this.menuLayout.setVisibility(View.VISIBLE);
            return true;
        }
        this.menuLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved whether the video was playing or paused by hand, so onResume
        // seeks back to where the user left it.
        if (this.videoView != null && this.videoView.isPlaying()) {
            // The button is hidden here; onResume shows it again with the play icon.
            this.videoView.pause();
            this.playPauseButton.setVisibility(View.GONE);
        }
        if (this.videoView != null) {
            this.savedPosition = this.videoView.getCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the video is left paused at savedPosition with the play icon visible, so
        // playback does not restart on its own.
        if (this.videoView != null) {
            this.playPauseButton.setImageResource(R.drawable.ic_play);
            this.playPauseButton.setVisibility(View.VISIBLE);
            this.videoView.seekTo(this.savedPosition);
        }
    }
}
