/*
 * Holds shared recorder flags, value-to-name tables for codec constants, and encoder lookup.
 * loadEncoders scans the regular codec list for encoders of one MIME type, called directly or
 * through CodecLoadTask off the main thread. loadNames fills the tables by reflection over
 * CodecProfileLevel. profileLevelName and getCodecProfileLevel use those tables to turn a
 * profile-level into a name and back, and both fill the AVC tables on first use. isServiceRunning
 * and scaleToScreen stand apart from the rest.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one Constants class: codec helpers and recorder state.
 */
public class Constants {

    // One flag for StartRecordingActivity and OverlayShowingService alike.
    public static boolean recordingActive = false;
    public static boolean stopRequested = false;

    // Filled by OverlayPermissionActivity.logCodecInfo from the COLOR_ constants.
    public static SparseArray<String> colorNames = new SparseArray<>();
    /**
     * These tables are filled lazily by loadAacProfiles and loadAvcNames, with one name per
     * constant value; profileLevelName writes values missing from a table in hex.
     */
    public static SparseArray<String> aacProfiles = new SparseArray<>();
    public static SparseArray<String> avcProfiles = new SparseArray<>();
    public static SparseArray<String> avcLevels = new SparseArray<>();

    /**
     * Gets the encoder array from CodecLoadTask on the main thread; when nothing matches the array
     * is empty, never null.
     */
    public interface CodecCallback {
        void onCodecsLoaded(MediaCodecInfo[] infos);
    }

    /** Lists the encoders of the given type off the UI thread and hands them to the callback. */
    public static class CodecLoadTask extends AsyncTask<String, Void, MediaCodecInfo[]> {
        public final CodecCallback callback;

        public CodecLoadTask(CodecCallback callback) {
            this.callback = callback;
        }

        @Override
        protected MediaCodecInfo[] doInBackground(String... mimes) {
            // Only the first argument is used, so execute() must get at least one MIME type, or
            // this throws ArrayIndexOutOfBoundsException.
            return loadEncoders(mimes[0]);
        }

        @Override
        protected void onPostExecute(MediaCodecInfo[] infos) {
            callback.onCodecsLoaded(infos);
        }
    }

    /**
     * Collects every encoder whose supported types include mime, ignoring case, in the order
     * MediaCodecList reports them; the break adds a codec once even if it lists the type twice.
     * RecordService.codecName takes element 0 as its encoder.
     */
    public static MediaCodecInfo[] loadEncoders(String mime) {
        List<MediaCodecInfo> found = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    found.add(info);
                    break;
                }
            }
        }
        return found.toArray(new MediaCodecInfo[0]);
    }

    /**
     * Same result as loadEncoders; a fresh codec list is built on every call and nothing is
     * cached.
     */
    public static MediaCodecInfo[] codecsForType(String mime) {
        return loadEncoders(mime);
    }

    /**
     * Matches by fully qualified class name; Integer.MAX_VALUE asks for every running service, and
     * on newer Android versions only the caller's own services are reported, which covers this
     * check.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Keeps a pixel size within this screen's width. */
    public static int scaleToScreen(int px, Context context) {
        // Clamps only from above, using the width of the current orientation: 1440 on a
        // 1080-pixel-wide screen gives 1080, and 720 stays 720.
        return Math.min(px, context.getResources().getDisplayMetrics().widthPixels);
    }

    /** Fills table with value → name for the CodecProfileLevel constants starting with prefix. */
    public static void loadNames(SparseArray<String> table, String prefix) {
        // getFields sees public fields only, and the static int filter keeps out the instance
        // fields profile and level, for which getInt(null) would fail; if two constants share a
        // value, the later name replaces the earlier.
        for (Field field : MediaCodecInfo.CodecProfileLevel.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getName().startsWith(prefix)) {
                try {
                    table.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    // inaccessible fields are skipped
                }
            }
        }
    }

    public static void loadAvcNames() {
        // The size check makes this a one-time fill; a repeat would only put the same names under
        // the same keys again.
        if (avcProfiles.size() == 0) {
            loadNames(avcProfiles, "AVCProfile");
            loadNames(avcLevels, "AVCLevel");
        }
    }

    public static void loadAacProfiles() {
        // There is no guard here; getCodecProfileLevel checks the table size before calling it.
        loadNames(aacProfiles, "AACObject");
    }

    /** "AVCProfileHigh-AVCLevel31" style name of an AVC profile-level. */
    public static String profileLevelName(MediaCodecInfo.CodecProfileLevel level) {
        loadAvcNames();
        // A value absent from its table falls back to hex, e.g. 65536 becomes "10000", which
        // getCodecProfileLevel cannot parse back.
        String profile = avcProfiles.get(level.profile, Integer.toHexString(level.profile));
        return profile + "-" + avcLevels.get(level.level, Integer.toHexString(level.level));
    }

    public static String profileName(MediaCodecInfo.CodecProfileLevel level) {
        // Same name as profileLevelName, level part included.
        return profileLevelName(level);
    }

    /** Parses a name made by profileName or taken from aacProfiles; null for "Default" or unknown. */
    public static MediaCodecInfo.CodecProfileLevel getCodecProfileLevel(String name) {
        // AAC names are matched whole first, and only then is the name split at '-' into an AVC
        // profile and level; a name without exactly one '-', or with a hex part made by
        // profileLevelName, gives null. For AAC only profile is set.
        if (name == null || name.equals("Default")) return null;
        if (aacProfiles.size() == 0) loadAacProfiles();
        loadAvcNames();
        MediaCodecInfo.CodecProfileLevel result = new MediaCodecInfo.CodecProfileLevel();
        int aac = indexOfName(aacProfiles, name);
        if (aac >= 0) {
            result.profile = aacProfiles.keyAt(aac);
            return result;
        }
        String[] parts = name.split("-");
        if (parts.length != 2) return null;
        int profile = indexOfName(avcProfiles, parts[0]);
        int level = indexOfName(avcLevels, parts[1]);
        if (profile < 0 || level < 0) return null;
        result.profile = avcProfiles.keyAt(profile);
        result.level = avcLevels.keyAt(level);
        return result;
    }

    /**
     * Linear search by value with equals; returns the position in the table, which keyAt turns
     * into the constant, or -1 when the name is absent.
     */
    public static int indexOfName(SparseArray<String> table, String name) {
        for (int i = 0; i < table.size(); i++) {
            if (table.valueAt(i).equals(name)) return i;
        }
        return -1;
    }
}
