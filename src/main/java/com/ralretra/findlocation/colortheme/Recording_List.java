/*
 * Builds the list of saved screen recordings each time this screen resumes. It reads the app's
 * "Auto Video" folder under DCIM, sorts the files with RecordingComparator, and opens each .mp4
 * file with MediaMetadataRetriever. Playable files become RecordingItem entries holding path,
 * name, size text and modification date, while files with no bitrate metadata or a zero duration
 * are deleted from disk. The list goes to RecordingListAdapter together with a ListCallback
 * holding this activity, and an empty list shows the no-item view instead. Back navigation returns
 * to Opetion_Activity, either directly or through an interstitial, depending on AppConfig.adMode.
 */
package com.ralretra.findlocation.colortheme;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import app.handlers.RecordingComparator;
import app.promo.RecordingListAdapter;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;
import app.marker.SessionMarker;
import app.ads.AdHelper;
import app.recording.RecordingItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Recording_List extends AppCompatActivity {
    /**
     * The view fields are looked up in onResume, not onCreate, so they stay null until the first
     * resume.
     */
    public RecyclerView recyclerView;
    public LinearLayout noItemLayout;
    public LinearLayoutManager layoutManager;

    @Override
    public void onResume() {
        // Every resume rebuilds the whole list from disk, so recordings added or removed while the
        // screen was hidden show up. The layout set in onCreate is already in place here.
        super.onResume();
        noItemLayout = findViewById(R.id.linear_no_item_found);
        recyclerView = findViewById(R.id.recyclerView_video_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // DCIM/<app name>/Auto Video is the same folder StartRecordingActivity creates as the
        // final destination for recordings.
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + getApplicationContext().getResources().getString(R.string.app_name) + "/Auto Video";
        if (folderPath != null) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + File.separator + getApplicationContext().getResources().getString(R.string.app_name) + "/Auto Video");
            // listFiles returns null when the folder is missing or unreadable. The null checks
            // below then leave the list empty, and the no-item view is shown.
            File[] folderList = dir.listFiles();
            ArrayList<RecordingItem> videoItemList = new ArrayList<>();
            // Sorting is skipped for zero or one file, where the order cannot change.
            if (folderList!=null && folderList.length > 1) {
                Arrays.sort(folderList, new RecordingComparator(this));
            }

            if (folderList != null)
                for (int i = 0; i < folderList.length; i++) {
                    // The extension is the text after the last dot, compared ignoring case, so
                    // "clip.MP4" passes. A path with no dot compares the whole path and is
                    // skipped. Files of other types are neither listed nor deleted.
                    if (folderList[i].getAbsolutePath().substring(folderList[i].getAbsolutePath().lastIndexOf(".") + 1).equalsIgnoreCase("mp4")) {
                        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                        // The retriever reads from the descriptor of a stream opened here, and
                        // try-with-resources closes that stream once setDataSource returns or
                        // throws.
                        try (FileInputStream inputStream = new FileInputStream(folderList[i].getAbsolutePath())) {
                            metaRetriever.setDataSource(inputStream.getFD());
                        } catch (Exception e) {
                            // A file that cannot be opened or read is kept on disk and left out of
                            // the list; only a file read without metadata counts as broken below.
                            e.printStackTrace();
                            try {
                                metaRetriever.release();
                            } catch (IOException ignored) {
                            }
                            continue;
                        }

                        long durationMs = 0;
                        // files without readable metadata are treated as broken recordings and removed
                        if (metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE) != null) {
                            // A file that has bitrate metadata but reports a zero duration is
                            // deleted in the else branch below, the same as a file without bitrate
                            // metadata.
                            durationMs = Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            Date date = new Date(folderList[i].lastModified());

                            if (durationMs != 0) {
                                RecordingItem videoItem = new RecordingItem();
                                videoItem.path = folderList[i].getPath();
                                // Splits the millisecond duration into hours, minutes and seconds.
                                // For example, durationMs = 3723000 gives "01:02:03".
                                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(durationMs),
                                        TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMs)),
                                        TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));

                                // Size thresholds are powers of 1024: under 1 MiB prints in Kb,
                                // under 1 GiB in Mb, under 1 TiB in Gb, and anything larger gets
                                // an empty string. For example, 5,242,880 bytes gives 5242880 /
                                // 1048576 = "5.00 Mb".
                                long sizeBytes = folderList[i].length();
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                if ((float) sizeBytes < 1048576) {
                                    videoItem.size = decimalFormat.format(((float) sizeBytes / 1024)) + " Kb";
                                } else if ((float) sizeBytes < 1073741824) {
                                    videoItem.size = decimalFormat.format(((float) sizeBytes / 1048576)) + " Mb";
                                } else if ((float) sizeBytes < 1099511627776.0) {
                                    videoItem.size = decimalFormat.format(((float) sizeBytes / 1073741824)) + " Gb";
                                } else {
                                    videoItem.size = "";
                                }
                                videoItem.name = folderList[i].getName();
                                videoItem.date = date.toString();
                                videoItemList.add(videoItem);
                            } else {
                                File file = new File(folderList[i].getPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        } else {
                            File file = new File(folderList[i].getPath());
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        // The retriever is released after each file, so native resources are not
                        // held across the loop.
                        try {
                            metaRetriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            // The empty view is toggled from the final list, after broken files were dropped, so a
            // folder holding only broken or non-mp4 files still shows it.
            if (videoItemList.size() > 0) {
                noItemLayout.setVisibility(View.GONE);
            } else {
                noItemLayout.setVisibility(View.VISIBLE);
            }
            // The adapter receives the finished list and adListener, which gives it a way back to
            // this activity.
            RecordingListAdapter recordingListAdapter = new RecordingListAdapter(this, videoItemList, adListener);
            recyclerView.setAdapter(recordingListAdapter);


        } else {
            noItemLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fullscreen flag is set before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_recording__list);
        // Registers this screen as the current activity with MyMainApplication.
        MyMainApplication.setCurrentActivity(this);
        // The two ad frames and the two display modes are paired by array position: the first
        // frame gets FULLADSMAX_BLACK_TEXT, the second SMAllADS_BLACK_TEXT.
        AdHelper.showNativeAds( Recording_List.this,new FrameLayout[]
                {findViewById(R.id.nativeFrameLayout1),
                        findViewById(R.id.nativeFrameLayout2)},
                new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT,AdDisplayMode.SMAllADS_BLACK_TEXT});

        // The on-screen back button goes through onBackPressed, so it follows the same ad-mode
        // branch as the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The SessionMarker passed to the list adapter in onResume; ConfirmDeleteListener casts it back
     * to reach this screen's empty-list view.
     */
    public SessionMarker adListener = new ListCallback(this);

    /**
     * Carries only the reference to the owning activity. An instance is created per activity
     * through the adListener field.
     */
    public static class ListCallback implements SessionMarker {
        public Recording_List recordingList;

        public ListCallback(Recording_List recordingList) {
            this.recordingList = recordingList;
        }
    }

    @Override
    public void onBackPressed() {
        // With adMode 0, Opetion_Activity is started directly and this screen finishes. Any other
        // mode hands the same Intent to AdHelper.startWithInterstitial instead.
        if (AppConfig.adMode == 0) {
            startActivity(new Intent(getApplicationContext(), Opetion_Activity.class));
            finish();
        } else {
            AdHelper.startWithInterstitial( Recording_List.this, new
                            Intent(getApplicationContext(),
                            Opetion_Activity.class),
                    true);
        }


    }

}
