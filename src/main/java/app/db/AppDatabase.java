/*
 * Wraps one SQLite file behind a lazily created static instance whose constructor opens the
 * writable database at once, so table creation runs on first use. Reads build fresh lists from
 * cursors and close them before returning. Writes act on rows by the RecordData id, which addVideo
 * fills in from the insert.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

import java.util.ArrayList;
import java.util.List;

import app.model.OptionItem;
import app.model.RecordData;

/**
 * The app's one SQLite store: table "Apps" holds the package names of the apps chosen for the game
 * recorder, table "Videos" the recorded videos as RecordData rows.
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * This is the shared instance; getInstance creates it on its first call if init has not run
     * yet.
     */
    public static AppDatabase instance;
    public SQLiteDatabase database;

    public AppDatabase(Context context) {
        // The file is named "gamerecorder.db" at schema version 1; onCreate builds both tables
        // only when this file does not exist yet.
        super(context, "gamerecorder.db", null, 1);
        database = getWritableDatabase();
    }

    /** Called from MyMainApplication.onCreate once appContext is set. */
    public static void init() {
        instance = new AppDatabase(MyMainApplication.appContext);
    }

    public static AppDatabase getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so the same package name can be stored twice and
        // then appears twice in getOptionItems.
        db.execSQL("CREATE TABLE Apps (packageName TEXT)");
        db.execSQL("CREATE TABLE Videos (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT, path TEXT, recordTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The chosen apps, one item per "Apps" row, with label = packageName. */
    public List<OptionItem> getOptionItems() {
        List<OptionItem> items = new ArrayList<>();
        // There is no selection and no order, so the items come back in SQLite's storage order.
        Cursor cursor = database.query("Apps", new String[]{"packageName"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            OptionItem item = new OptionItem();
            item.label = cursor.getString(0);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /** All recorded videos, newest first. */
    public List<RecordData> getVideos() {
        List<RecordData> videos = new ArrayList<>();
        Cursor cursor = database.query("Videos", new String[]{"id", "packageName", "path", "recordTime"}, null, null, null, null, "recordTime DESC");
        while (cursor.moveToNext()) {
            RecordData video = new RecordData();
            video.id = cursor.getLong(0);
            video.packageName = cursor.getString(1);
            video.path = cursor.getString(2);
            video.recordTime = cursor.getLong(3);
            videos.add(video);
        }
        cursor.close();
        return videos;
    }

    public List<RecordData> getVideoList() {
        return getVideos();
    }

    /** Stores a new video and gives it its row id. */
    public void addVideo(RecordData video) {
        ContentValues values = new ContentValues();
        values.put("packageName", video.packageName);
        values.put("path", video.path);
        values.put("recordTime", video.recordTime);
        // insert returns the new row id, or -1 when it fails, and that value is stored in the
        // video as it is.
        video.id = database.insert("Videos", null, values);
    }

    public void deleteVideo(RecordData video) {
        // Rows are matched by id only; an id of 0 or -1 matches no row, since AUTOINCREMENT ids
        // start at 1.
        database.delete("Videos", "id=?", new String[]{String.valueOf(video.id)});
    }

    public void removeRecord(RecordData video) {
        deleteVideo(video);
    }

    /** The preview deleted this video's file: its row goes too. */
    public void deleteSelectedVideo(RecordData video) {
        // A null video is ignored here, while deleteVideo and removeRecord need a non-null one.
        if (video != null) {
            deleteVideo(video);
        }
    }
}
