/*
 * Static tables of setting choices, where column 0 of every row is a string resource id for the
 * label and the remaining columns are that choice's numbers. toLabels turns a table into display
 * strings in row order, and getSavedOption reads a stored row index from MyMainApplication.prefs
 * and returns the matching row. MyMainApplication.prefs must be set before getSavedOption is
 * called.
 */
package app.model;

import android.content.Context;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.R;

public class OptionTables {

    /**
     * Options for countdown timer.
     */
    public final static int[][] countdownOptions = new int[][] {
            {R.string.countdown_0, 0},
            {R.string.countdown_1, 1},
            {R.string.countdown_3, 3},
            {R.string.countdown_5, 5},
            {R.string.countdown_8, 8}
    };

    /**
     * Options for video resolution.
     */
    public final static int[][] resolutionOptions = new int[][] {
            {R.string.resulution_1080p, 1920, 1080, 5 * 1024 * 1024},
            {R.string.resulution_720p, 1280,  720, 3 * 1024 * 1024},
            {R.string.resulution_540p,  960,  540, 2 * 1024 * 1024},
            {R.string.resulution_480p,  800,  480, 1536 * 1024},
            {R.string.resulution_360p,  640,  360, 1024 * 1024},
            {R.string.resulution_240p,  426,  240, 512 * 1024}
    };

    /**
     * Options for video FPS.
     */
    public final static int[][] fpsOptions = new int[][] {
            {R.string.fps_60, 60},
            {R.string.fps_45, 45},
            {R.string.fps_30, 30},
            {R.string.fps_24, 24},
            {R.string.fps_15, 15}
    };

    /**
     * Options for video bitrate.
     */
    public final static int[][] bitrateOptions = new int[][] {
            {R.string.bitrate_auto, 0}, // 0, auto
            {R.string.bitrate_12, 12 * 1024 * 1024},
            {R.string.bitrate_10, 10 * 1024 * 1024},
            {R.string.bitrate_8, 8 * 1024 * 1024},
            {R.string.bitrate_5, 5 * 1024 * 1024},
            {R.string.bitrate_3_5, 3584 * 1024},
            {R.string.bitrate_3, 3 * 1024 * 1024},
            {R.string.bitrate_2_5, (int) (2.5 * 1024 * 1024)},
            {R.string.bitrate_2, 2048 * 1024},
            {R.string.bitrate_1_5, (int) (1.5 * 1024 * 1024)}
    };

    /**
     * Resolves column 0 of each row through the context, so labels line up index for index with
     * the table's rows; an empty table gives an empty array.
     */
    public static String[] toLabels(
            Context context,
            final int[][] options
    ) {
        String[] labels = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            labels[i] = context.getString(options[i][0]);
        }
        return labels;
    }

    /**
     * Maps optionType 6, 0, 1 and 2 to the countdown, resolution, fps and bitrate tables, reads
     * the index stored under "option" + optionType, and returns that row array itself. A stored
     * index outside the table throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getSavedOption(int optionType) {
        int[][] options = null;
                        if (optionType == 6) {
            options = OptionTables.countdownOptions;
            // Default index 2 gives the {countdown_3, 3} row.
            int savedIndex = MyMainApplication.prefs.getInt("option" + optionType, 2);
            return options[savedIndex];
        }

        if (optionType == 0) {
            options = OptionTables.resolutionOptions;
            // With nothing stored, index 1 gives {resulution_720p, 1280, 720, 3 * 1024 * 1024}.
            int savedIndex = MyMainApplication.prefs.getInt("option" + optionType, 1);
            return options[savedIndex];
        }
        if (optionType == 1) {
            options = OptionTables.fpsOptions;
            // Default index 2 gives the 30 fps row.
            int savedIndex = MyMainApplication.prefs.getInt("option" + optionType, 2);
            return options[savedIndex];
        }
        if (optionType == 2) {
            options = OptionTables.bitrateOptions;
            // Default index 0 gives the auto row, whose value is 0.
            int savedIndex = MyMainApplication.prefs.getInt("option" + optionType, 0);
            return options[savedIndex];
        }

        // Any other optionType, such as 3, returns null, so callers must check.
        return null;
    }
}
