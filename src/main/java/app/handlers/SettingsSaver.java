/*
 * Saves the settings screen into the default SharedPreferences: each of the thirteen spinners'
 * position and selected value, plus the audio switch, under keys built from each view's resource
 * entry name. All keys are written in one editor batch that is applied once at the end.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.recording.Logger;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.view.NamedSpinner;

public class SettingsSaver implements Runnable {
    public final OverlayPermissionActivity activity;

    public SettingsSaver(OverlayPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();

        // Define all spinners
        NamedSpinner[] spinners = {
                activity.resolutionSpinner,
                activity.frameRateSpinner,
                activity.iframeIntervalSpinner,
                activity.videoBitrateSpinner,
                activity.audioBitrateSpinner,
                activity.sampleRateSpinner,
                activity.audioChannelSpinner,
                activity.videoCodecSpinner,
                activity.audioCodecSpinner,
                activity.avcProfileSpinner,
                activity.aacProfileSpinner,
                activity.orientationSpinner,
                activity.countdownSpinner
        };

        for (NamedSpinner spinner : spinners) {
            int spinnerId = spinner.getId();
            // getResourceEntryName throws Resources.NotFoundException for a view without a
            // resource id, so every spinner needs an id from resources.
            String positionKey = activity.getResources().getResourceEntryName(spinnerId);

            Logger.logError("DATA_CHECK2","SPINNER "+spinner.getSelectedItemPosition()+" : "+spinner.getSelectedItem());
            // Fall back to the first entry when nothing is selected
            int selectedPosition = spinner.getSelectedItemPosition();
            // A spinner with no selection (position -1) is moved to 0 and saved as 0, which also
            // changes what the screen shows.
            if (selectedPosition < 0) {
                spinner.setSelectedPosition(0);
                selectedPosition = 0;
            }

            if (selectedPosition >= 0) {
                editor.putInt(positionKey, selectedPosition);
            }

            Logger.logError("DATA_CHECK2","SPINNER "+spinner.getSelectedItemPosition()+" : "+spinner.getSelectedItem());
            // Keys for the selected int or string value
            String intKey = activity.getResources().getResourceEntryName(spinnerId) + "_int";
            String stringKey = activity.getResources().getResourceEntryName(spinnerId) + "_string";
            Logger.logError("SAVING_DATA","SPINNER "+spinner.getSelectedItemPosition()+" : "+spinner.getSelectedItem());

            // Items that are neither Integer nor String save only their position, and any older
            // _int or _string key is left unchanged.
            if (spinner.getSelectedItem() instanceof Integer) {
                int selectedIntValue = (Integer) spinner.getSelectedItem();
                if (selectedPosition >= 0) {
                    editor.putInt(intKey, selectedIntValue);
                }
            } else if (spinner.getSelectedItem() instanceof String) {
                String selectedStringValue = (String) spinner.getSelectedItem();
                if (selectedPosition >= 0) {
                    editor.putString(stringKey, selectedStringValue);
                }
            }
        }

        // Handle audio toggle switch
        editor.putBoolean(
                activity.getResources().getResourceEntryName(activity.withAudioSwitch.getId()),
                activity.withAudioSwitch.isChecked()
        );

        // Apply changes asynchronously
        editor.apply();
    }
}
