/*
 * Robolectric tests for the recorded-video screens: the grouped list in VideoListActivity, the
 * folder listing in Recording_List, and the player and back routing in previewActivity. Helpers
 * write zero-filled files under DCIM/Screen Recorder/<dir>, store rows through AppDatabase and lay
 * each RecyclerView out at a fixed 480×4000 so every row is a child. The main looper is driven by
 * hand through idle(). reset() sets the app's static state back to its start values before each
 * test, and tearDown destroys the list screen and clears any DataSource transform.
 */
package com.ralretra.findlocation.colortheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.db.AppDatabase;
import app.handlers.IconLoader;
import app.model.AppEntry;
import app.model.RecordData;
import app.promo.VideoListAdapter;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {
    /**
     * Set by openList or by the tests that build the list with openFirst; tearDown destroys it
     * only when a test set it.
     */
    ActivityController<VideoListActivity> list;

    @Before
    public void reset() {
        // Static fields live on across tests in the same JVM, so each one the screens read is put
        // back to its start value here.
        IconLoader.instance = null;
        VideoListAdapter.selectedVideo = null;
        AppConfig.interstitialMode = 0;
        AppConfig.transitionMode = 0;
        AppConfig.adMode = 0;
        AdHelper.appEntries.clear();
        Tracker.backCount = 0;
        // one broadcast manager per app, as on a device (its static would keep an earlier test's app)
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        MyMainApplication.receiverHelper = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // as on a device, DCIM lies in the external storage root the FileProvider's external-path names
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
    }

    @After
    public void tearDown() {
        // Finishing the lifecycle keeps one test's VideoListActivity from staying alive into the
        // next.
        if (list != null) list.destroy();
        // Clears the file-descriptor transform set by the Recording_List tests; without this,
        // later tests would map every descriptor to "auto" or "locked".
        DataSource.reset();
        AdHelper.appEntries.clear();
    }

    /**
     * Runs only the tasks already due on the paused main looper; it does not move the clock, so
     * delayed posts need idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a file of the given number of zero bytes. The size drives the size text, while
     * duration and frames come only from ShadowMediaMetadataRetriever, because the content is no
     * real video.
     */
    static File file(String dir, String name, int bytes) throws Exception {
        File d = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screen Recorder/" + dir);
        // Returns false when the folder already exists; the result is ignored because both
        // outcomes leave the folder in place.
        d.mkdirs();
        File f = new File(d, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** A row as the recorder stores it. */
    static RecordData record(String pkg, File f, long time) {
        RecordData video = new RecordData();
        video.packageName = pkg;
        video.path = f.getAbsolutePath();
        video.recordTime = time;
        // Returns the same object it stored, so a test can later compare its id with the rows read
        // back.
        AppDatabase.getInstance().addVideo(video);
        return video;
    }

    RecyclerView openList() {
        // setup() takes the activity through create, start, postCreate and resume, and makes it
        // visible.
        list = Robolectric.buildActivity(VideoListActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.activity_video_list);
        layout(rv);
        return rv;
    }

    static void layout(RecyclerView rv) {
        // Idling first applies pending adapter notifications and posts, so the measure and layout
        // see the current data.
        idle();
        // Without an explicit measure and layout the RecyclerView has no children under
        // Robolectric. At 4000 px every row of these small lists fits, so child i is adapter
        // position i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
    }

    /**
     * Throws if the id is missing or the view is not a TextView, which fails the test at that row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks an item of the popup menu shown last (an appcompat PopupMenu in its own window). */
    static void clickPopupItem(int itemId) {
        idle();
        // Root views come in the order their windows were added, so the last one is the popup that
        // was just opened.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        // Clicks every item with the matching id. The view passed is null and the position doubles
        // as the row id.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) menu.performItemClick(null, i, i);
        idle();
    }

    /**
     * Searches depth-first and returns the first ListView found. It returns null when there is
     * none, and clickPopupItem would then throw.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message makes sure the latest dialog is the delete confirmation before its
        // positive button is pressed.
        assertEquals("Are you sure you want to delete this video?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits for the background thumbnail task and its onPostExecute. */
    static void awaitText(RecyclerView rv, int row, int id) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, which is about 10 s. Sleeping lets the worker thread
        // run, and idle runs the result it posts to the main looper. A timeout does not fail here;
        // the assertion that follows does.
        for (int i = 0; i < 500 && text(rv.getChildAt(row), id).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void listGroupsVideosByAppWithThumbnailDurationAndSize() throws Exception {
        // Sizes 2048 and 1024 bytes: the size text of the Desktop video is checked below.
        File game = file("Game Video", "Rec-game.mp4", 2048);
        File desk = file("Game Video", "Rec-desk.mp4", 1024);
        // newest videos 2024-06-05 and 2024-05-02: more apart than an int of milliseconds holds
        record("com.example.game", game, 1717588800000L);
        record(null, desk, 1714651200000L);
        // This file is never written to disk, so its row is the missing-file case.
        RecordData gone = record(null, new File(game.getParent(), "gone.mp4"), 500);
        AppEntry entry = new AppEntry();
        entry.appName = "Game X";
        AdHelper.appEntries.put("com.example.game", entry);
        // A duration of 65000 ms is 1 min 5 s, checked below as "00:01:05".
        ShadowMediaMetadataRetriever.addMetadata(desk.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addFrame(desk.getAbsolutePath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

        RecyclerView rv = openList();
        // Both groups start collapsed. The game group takes its name from the AppEntry stored for
        // its package, and the rows without a package fall under "Desktop".
        assertEquals(2, rv.getChildCount());
        assertEquals("Game X", text(rv.getChildAt(0), R.id.ivt_txt_name));
        assertEquals("Desktop", text(rv.getChildAt(1), R.id.ivt_txt_name));

        rv.getChildAt(1).performClick();
        layout(rv);
        // Expanding Desktop adds its two rows, Rec-desk and the missing file, at positions 2 and
        // 3.
        assertEquals(4, rv.getChildCount());
        assertEquals("Rec-desk", text(rv.getChildAt(2), R.id.ivd_txtName));
        awaitText(rv, 2, R.id.ivd_txt_duration);
        assertEquals("00:01:05", text(rv.getChildAt(2), R.id.ivd_txt_duration));
        // 1024 bytes show as "1.02 kB": this list counts in units of 1000, so 1024/1000 = 1.024,
        // shown to two places.
        assertEquals("1.02 kB", text(rv.getChildAt(2), R.id.ivd_txt_size));
        assertNotNull(((android.widget.ImageView) rv.getChildAt(2).findViewById(R.id.ivd_img_preview)).getDrawable());
        // the row of the missing file is hidden and its record dropped
        assertEquals(View.GONE, rv.getChildAt(3).findViewById(R.id.ll_main).getVisibility());
        for (RecordData v : AppDatabase.getInstance().getVideoList()) assertNotEquals(gone.id, v.id);

        // A second tap on the same header collapses it back to the two header rows.
        rv.getChildAt(1).performClick();
        layout(rv);
        assertEquals(2, rv.getChildCount());
    }

    @Test
    public void tapPlaysInPreview() throws Exception {
        File f = file("Game Video", "Rec-1.mp4", 10);
        record("com.example.game", f, 1000);
        openList();
        list.pause().resume(); // the receiver and the spacing stay added once
        RecyclerView rv = list.get().findViewById(R.id.activity_video_list);
        layout(rv);
        // One decoration after pause and resume shows that onResume does not add the spacing
        // again.
        assertEquals(1, rv.getItemDecorationCount());
        rv.getChildAt(0).performClick();
        layout(rv);
        // After the first group is expanded, row 1 is its only video, Rec-1.
        rv.getChildAt(1).findViewById(R.id.ivd_img_preview).performClick();
        idle();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        // A second poll returning null proves the tap started exactly one activity.
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        assertEquals(previewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(f.getAbsolutePath(), next.getStringExtra("SELECTED_FILE"));
        assertEquals("VideoListActivity", next.getStringExtra("FROM"));
    }

    /** Removing the last video of a group after, then before, the expanded one drops that group's header row alone. */
    @Test
    public void removingAnotherGroupKeepsTheExpandedRows() throws Exception {
        // Record times order the groups as com.p, com.a, com.b. Expanding child 1 opens com.a,
        // giving five rows: p, a, a1, a2, b.
        record("com.p", file("Game Video", "Rec-p.mp4", 10), 4000);
        record("com.a", file("Game Video", "Rec-a1.mp4", 10), 3000);
        record("com.a", file("Game Video", "Rec-a2.mp4", 10), 2500);
        record("com.b", file("Game Video", "Rec-b.mp4", 10), 1000);
        RecyclerView rv = openList();
        rv.getChildAt(1).performClick();
        layout(rv);
        VideoListAdapter adapter = (VideoListAdapter) rv.getAdapter();
        // Group 2 is com.b. Removing its only video drops that header, which lies after the
        // expanded rows, so four rows remain.
        adapter.removeVideo(adapter.groups.get(2).videos.get(0));
        layout(rv);
        assertEquals(4, rv.getChildCount());
        assertEquals("Rec-a1", text(rv.getChildAt(2), R.id.ivd_txtName));
        assertEquals("Rec-a2", text(rv.getChildAt(3), R.id.ivd_txtName));
        // Group 0 is com.p, whose header lies before the expanded group, so the rows shift up: a,
        // a1, a2. With no AppEntry stored, the header shows the package name.
        adapter.removeVideo(adapter.groups.get(0).videos.get(0));
        layout(rv);
        assertEquals(3, rv.getChildCount());
        assertEquals("com.a", text(rv.getChildAt(0), R.id.ivt_txt_name));
        assertEquals("Rec-a1", text(rv.getChildAt(1), R.id.ivd_txtName));
    }

    @Test
    public void deleteFromListRemovesFileAndRow() throws Exception {
        File keep = file("Game Video", "Rec-keep.mp4", 10);
        File del = file("Game Video", "Rec-del.mp4", 10);
        record(null, keep, 1000);
        record(null, del, 2000);
        // The openFirst extra expands the first group at start. The newer Rec-del (time 2000) is
        // therefore row 1, ahead of Rec-keep (1000).
        list = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("openFirst", true)).setup();
        RecyclerView rv = list.get().findViewById(R.id.activity_video_list);
        layout(rv);
        assertEquals("Rec-del", text(rv.getChildAt(1), R.id.ivd_txtName));
        // The row's menu button opens the popup that clickPopupItem picks from.
        rv.getChildAt(1).findViewById(R.id.menuBtn).performClick();
        clickPopupItem(R.id.item_delete);
        confirm();
        layout(rv);

        assertFalse(del.exists());
        assertTrue(keep.exists());
        List<RecordData> rows = AppDatabase.getInstance().getVideoList();
        assertEquals(1, rows.size());
        assertEquals(keep.getAbsolutePath(), rows.get(0).path);
        // The header and the remaining video are left.
        assertEquals(2, rv.getChildCount());
        assertEquals("Rec-keep", text(rv.getChildAt(1), R.id.ivd_txtName));
    }

    @Test
    public void shareFromListBuildsChooserThroughFileProvider() throws Exception {
        File f = file("Game Video", "Rec-share.mp4", 10);
        record(null, f, 1000);
        list = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("openFirst", true)).setup();
        RecyclerView rv = list.get().findViewById(R.id.activity_video_list);
        layout(rv);
        rv.getChildAt(1).findViewById(R.id.menuBtn).performClick();
        clickPopupItem(R.id.item_share);

        Intent chooser = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The space in the folder names is percent-encoded as %20 in the content URI.
        assertEquals("content://com.ralretra.findlocation.colortheme.provider/dcim/Screen%20Recorder/Game%20Video/Rec-share.mp4", uri.toString());
        // Sharing must leave the file in place.
        assertTrue(f.exists());
    }

    @Test
    public void recordingListShowsAutoVideosDeletesAndOpensPreview() throws Exception {
        File a = file("Auto Video", "a.mp4", 2048);
        File b = file("Auto Video", "b.mp4", 2048);
        // notes.txt does not appear in the list, and it must still be on disk afterwards.
        File txt = file("Auto Video", "notes.txt", 5);
        // b is newer, so it is listed first.
        a.setLastModified(1000000);
        b.setLastModified(2000000);
        // The transform maps every file descriptor handed to the retriever to the key "auto", so
        // the metadata below applies to each video read through a descriptor.
        DataSource.setFileDescriptorTransform((fd, offset) -> "auto");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("auto"), MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000");
        // 3723000 ms is 1 h 2 min 3 s.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("auto"), MediaMetadataRetriever.METADATA_KEY_DURATION, "3723000");

        Recording_List screen = Robolectric.buildActivity(Recording_List.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerView_video_list);
        layout(rv);
        assertEquals(View.GONE, screen.findViewById(R.id.linear_no_item_found).getVisibility());
        assertEquals(2, rv.getChildCount());
        assertEquals("b.mp4", text(rv.getChildAt(0), R.id.name_txt));
        // 2048 bytes show as "2.00 Kb": this screen divides by 1024, unlike the kB text of
        // VideoListActivity.
        assertEquals("2.00 Kb", text(rv.getChildAt(0), R.id.size_txt));
        assertTrue(txt.exists());

        // Row 1 is a.mp4, the older file.
        rv.getChildAt(1).findViewById(R.id.mainLayout).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(previewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.getPath(), next.getStringExtra("SELECTED_FILE"));
        assertEquals("MyCreationActivity", next.getStringExtra("FROM"));

        rv.getChildAt(0).findViewById(R.id.img_delete_lay).performClick();
        confirm();
        layout(rv);
        assertFalse(b.exists());
        assertEquals(1, rv.getChildCount());
        assertEquals("a.mp4", text(rv.getChildAt(0), R.id.name_txt));
        // Deleting the last video must show the empty view.
        rv.getChildAt(0).findViewById(R.id.img_delete_lay).performClick();
        confirm();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_no_item_found).getVisibility());
    }

    @Test
    public void recordingListDropsUnreadableFilesAndShowsEmptyView() throws Exception {
        // No metadata is registered for this file, so the list drops it from disk and shows the
        // empty view.
        File broken = file("Auto Video", "broken.mp4", 10);
        Recording_List screen = Robolectric.buildActivity(Recording_List.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_no_item_found).getVisibility());
        assertFalse(broken.exists());
    }

    /** A recording the list cannot open stays on disk, out of the list. */
    @Test
    public void recordingListKeepsFilesItCannotRead() throws Exception {
        File f = file("Auto Video", "a.mp4", 2048);
        DataSource.setFileDescriptorTransform((fd, offset) -> "locked");
        // Here setDataSource throws instead, and this case must keep the file on disk.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("locked"), new IllegalArgumentException("setDataSource failed"));
        Recording_List screen = Robolectric.buildActivity(Recording_List.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_no_item_found).getVisibility());
        assertTrue(f.exists());
    }

    /**
     * Builds a preview for the given FROM value and file path, both read by previewActivity from
     * its intent.
     */
    previewActivity preview(String from, String path) {
        Intent intent = new Intent().putExtra("FROM", from).putExtra("SELECTED_FILE", path);
        return Robolectric.buildActivity(previewActivity.class, intent).setup().get();
    }

    @Test
    public void previewShowsElapsedAndTotalTime() throws Exception {
        previewActivity p = preview("MyCreationActivity", file("Auto Video", "a.mp4", 10).getPath());
        VideoView video = p.findViewById(R.id.videoView);
        // 3725000 ms is 1 h 2 min 5 s, shown as "01:02:05".
        shadowOf(video).setDuration(3725000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals("01:02:05", p.totalTimeView.getText().toString());
        assertEquals("00:00:00", p.currentTimeView.getText().toString());

        // Starting playback hides the play/pause button.
        p.findViewById(R.id.img_play_pause).performClick();
        assertEquals(View.GONE, p.playPauseButton.getVisibility());
        video.seekTo(65000);
        // 150 ms of looper time lets the repeating time update run at least once, so it picks up
        // the 65000 ms position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("00:01:05", p.currentTimeView.getText().toString());

        // On completion the elapsed time resets to zero and the button shows again.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("00:00:00", p.currentTimeView.getText().toString());
        assertEquals(View.VISIBLE, p.playPauseButton.getVisibility());
    }

    @Test
    public void previewBackRoutesByFrom() throws Exception {
        // Each pair maps a FROM value to the class name of the screen that back must start.
        String[][] routes = {{"VideoListActivity", VideoListActivity.class.getName()},
                {"MyCreationActivity", Recording_List.class.getName()},
                {"StartRecordingActivity", Opetion_Activity.class.getName()}};
        for (String[] route : routes) {
            previewActivity p = preview(route[0], "/none.mp4");
            p.findViewById(R.id.back).performClick();
            idle();
            assertEquals(route[1], shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        }
        // Tracker.backCount starts at 0 in reset(), so 3 means each of the three back taps counted
        // once.
        assertEquals(3, Tracker.backCount);
    }

    /** Back leaves no preview under the screen it opens: from the recordings it closes, from the recorder it clears to the hub. */
    @Test
    public void previewBackLeavesNoPreviewBehind() {
        previewActivity p = preview("MyCreationActivity", "/none.mp4");
        p.onBackPressed();
        assertTrue(p.isFinishing());
        // Both interstitial modes must lead to the same CLEAR_TOP start of Opetion_Activity.
        for (int mode : new int[]{0, 1}) {
            AppConfig.interstitialMode = mode;
            p = preview("StartRecordingActivity", "/none.mp4");
            p.onBackPressed();
            idle();
            Intent next = shadowOf(p).getNextStartedActivity();
            assertEquals(Opetion_Activity.class.getName(), next.getComponent().getClassName());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    /** Back from the app selection, the video list and its preview starts Home or the list again: the manifest brings back the live one. */
    @Test
    public void backPathsBringBackTheLiveScreen() {
        Activity[] screens = {Robolectric.buildActivity(AppSelectActivity.class).setup().get(),
                Robolectric.buildActivity(VideoListActivity.class).setup().get(), preview("VideoListActivity", "/none.mp4")};
        for (Activity screen : screens) {
            screen.onBackPressed();
            idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // resolveActivity reads launchMode from the manifest. The started screen must be
            // singleTask so the existing instance is brought back.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.getPackageManager().resolveActivity(next, 0).activityInfo.launchMode);
        }
    }

    /** The preview has an action bar, so its menu rule runs: opened through the list's play path it hides Share/Delete. */
    @Test
    public void previewFromListHidesMenu() throws Exception {
        record(null, file("Game Video", "Rec-1.mp4", 10), 1000);
        RecyclerView rv = openList();
        rv.getChildAt(0).performClick();
        layout(rv);
        // This taps the row itself (ll_main), not the preview image used in tapPlaysInPreview.
        rv.getChildAt(1).findViewById(R.id.ll_main).performClick();
        idle();
        Intent play = shadowOf(list.get()).getNextStartedActivity();
        // The preview is built from the exact intent the list started, so its extras are the ones
        // the list set.
        previewActivity p = Robolectric.buildActivity(previewActivity.class, play).setup().get();
        assertEquals(View.GONE, p.menuLayout.getVisibility());
    }

    @Test
    public void previewResumesWhereTheUserPaused() throws Exception {
        Intent intent = new Intent().putExtra("FROM", "MyCreationActivity").putExtra("SELECTED_FILE", "/none.mp4");
        ActivityController<previewActivity> c = Robolectric.buildActivity(previewActivity.class, intent).setup();
        VideoView video = c.get().videoView;
        // Play, seek to 65000 ms, then pause, so the position is the one held when the user
        // paused.
        c.get().playPauseButton.performClick();
        video.seekTo(65000);
        c.get().playPauseButton.performClick();
        // A full stop and restart must not reset the video position.
        c.pause().stop().restart().start().resume();
        assertEquals(65000, video.getCurrentPosition());
    }

    @Test
    public void deleteFromPreviewRemovesFile() throws Exception {
        File f = file("Auto Video", "a.mp4", 10);
        previewActivity p = preview("MyCreationActivity", f.getPath());
        // menuLayout opens the preview's popup menu.
        p.menuLayout.performClick();
        clickPopupItem(R.id.item_delete);
        confirm();
        assertFalse(f.exists());
        // With FROM set to MyCreationActivity, deleting goes back to Recording_List.
        assertEquals(Recording_List.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}
