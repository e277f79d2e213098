/*
 * Fills the audio settings spinners once the AAC encoder list is available. It stores the encoders
 * on the activity, lists them in the codec spinner and picks the first. It then looks that codec
 * up by name and derives the bitrate, sample-rate and AAC-profile choices from its capabilities.
 * Each spinner keeps its ArrayAdapter when it already has one and refills it, otherwise it gets a
 * new one, and saved selections are applied only after the defaults are set.
 */
package app.handlers;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import app.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class AudioCodecCallback implements Constants.CodecCallback {
    public final OverlayPermissionActivity activity;

    public AudioCodecCallback(OverlayPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodecsLoaded(MediaCodecInfo[] infos) {
        OverlayPermissionActivity.logCodecInfo(infos, "audio/mp4a-latm");
        // Stored before the lookup below, which searches activity.audioEncoders rather than infos.
        activity.audioEncoders = infos;

        activity.audioCodecSpinner.setAdapter(activity.createCodecAdapter(infos));
        activity.audioCodecSpinner.setSelectedPosition(0);

        // The codec is found again by the name the spinner shows, so the capabilities used match
        // the entry the user sees selected.
        String name = (String) activity.audioCodecSpinner.getSelectedItem();
        MediaCodecInfo codecInfo = null;
        if (name != null) {
            // Reached only when infos itself was null; the encoder list is then loaded directly
            // for the AAC type.
            if (activity.audioEncoders == null) {
                activity.audioEncoders = Constants.codecsForType("audio/mp4a-latm");
            }
            for (int i = 0; i < activity.audioEncoders.length; ++i) {
                if (!activity.audioEncoders[i].getName().equals(name)) continue;
                codecInfo = activity.audioEncoders[i];
                break;
            }
        }
        // With no matching codec the three dependent spinners are emptied instead of keeping
        // choices that belong to another codec.
        if (codecInfo == null) {
            activity.aacProfileSpinner.setAdapter(null);
            activity.sampleRateSpinner.setAdapter(null);
            activity.audioBitrateSpinner.setAdapter(null);
        } else {
            MediaCodecInfo.CodecCapabilities cap = codecInfo.getCapabilitiesForType("audio/mp4a-latm");
            MediaCodecInfo.AudioCapabilities ac = cap.getAudioCapabilities();
            Range<Integer> range = ac.getBitrateRange();
            // Bitrates are listed in kbps, in steps of the codec's lowest bitrate but never less
            // than 80. For a range of 8000 to 320000 bps, min is max(8, 80) = 80 and max is 320,
            // so the loop adds 80, 160 and 240 and the line after it adds 320.
            int min = Math.max(range.getLower() / 1000, 80);
            int max = range.getUpper() / 1000;
            List<Integer> bitrates = new ArrayList<>();
            for (int kbps = min; kbps < max; kbps += min) {
                bitrates.add(kbps);
            }
            // The upper limit is always added; if it is not above min the loop adds nothing and
            // the list holds only this value.
            bitrates.add(max);
            SpinnerAdapter oldAdapter = activity.audioBitrateSpinner.getAdapter();
            if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> newAdapter = new ArrayAdapter<>(activity, R.layout.simple_spinner_item, new ArrayList<>());
                newAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                newAdapter.addAll(bitrates);
                activity.audioBitrateSpinner.setAdapter(newAdapter);
            } else {
                ArrayAdapter<Integer> adapter = (ArrayAdapter<Integer>) oldAdapter;
                // Notifications are off while the list is cleared and refilled, then sent once, so
                // the spinner redraws once instead of after each change.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(bitrates);
                adapter.notifyDataSetChanged();
            }
            // The middle entry is the default; with four entries, 4 / 2 = 2 selects 240 in the
            // example above.
            activity.audioBitrateSpinner.setSelectedPosition(bitrates.size() / 2);

            int[] rates = ac.getSupportedSampleRates();
            List<Integer> supportedSampleRates = new ArrayList<>(rates.length);
            // For supported rates 8000, 16000, 44100, 48000, 88200 and 96000, the list keeps the
            // first four and defaultIndex ends at 3, so 48000 is the default.
            int defaultIndex = -1;
            for (int val : rates) {
                // Rates of 64000 or more are left out, and defaultIndex points at the last rate
                // kept before one of them, or at the last rate when none is that high.
                if (val >= 64000) {
                    defaultIndex = supportedSampleRates.size() - 1;
                    continue;
                }
                supportedSampleRates.add(val);
            }
            if (defaultIndex < 0) defaultIndex = supportedSampleRates.size() - 1;

            oldAdapter = activity.sampleRateSpinner.getAdapter();
            if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> newAdapter = new ArrayAdapter<>(activity, R.layout.simple_spinner_item, new ArrayList<>());
                newAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                newAdapter.addAll(supportedSampleRates);
                activity.sampleRateSpinner.setAdapter(newAdapter);
            } else {
                ArrayAdapter<Integer> adapter = (ArrayAdapter<Integer>) oldAdapter;
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(supportedSampleRates);
                adapter.notifyDataSetChanged();
            }
            activity.sampleRateSpinner.setSelectedPosition(defaultIndex);

            // Fill the AAC profile table on first use
            if (Constants.aacProfiles.size() == 0) {
                Constants.loadAacProfiles();
            }
            // Profile names are copied in the table's index order through valueAt, so the spinner
            // lists them in that order.
            String[] names = new String[Constants.aacProfiles.size()];
            for (int i = 0; i < Constants.aacProfiles.size(); ++i) {
                names[i] = Constants.aacProfiles.valueAt(i);
            }
            oldAdapter = activity.aacProfileSpinner.getAdapter();
            if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<String> newAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new ArrayList<>());
                newAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                newAdapter.addAll(names);
                activity.aacProfileSpinner.setAdapter(newAdapter);
            } else {
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) oldAdapter;
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(names);
                adapter.notifyDataSetChanged();
            }

            // Runs after the three spinners have their new items and default positions.
            activity.restoreSpinnerSelections(activity.audioBitrateSpinner, activity.sampleRateSpinner, activity.aacProfileSpinner);
        }
        // Runs whether or not a codec was found, so the codec and channel spinners are restored in
        // both cases.
        activity.restoreSpinnerSelections(activity.audioCodecSpinner, activity.audioChannelSpinner);
    }
}
