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

/**
 * Fills the AAC encoder spinners: codec, bitrate, sample rate and profile.
 */
public class AudioCodecCallback implements Constants.CodecCallback {
    public final OverlayPermissionActivity activity;

    public AudioCodecCallback(OverlayPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodecsLoaded(MediaCodecInfo[] infos) {
        OverlayPermissionActivity a = activity;
        OverlayPermissionActivity.logCodecInfo(infos, "audio/mp4a-latm");
        a.audioEncoders = infos;

        a.audioCodecSpinner.setAdapter(a.createCodecAdapter(infos));
        // The first encoder is preselected.
        a.audioCodecSpinner.setSelectedPosition(0);

        String name = (String) a.audioCodecSpinner.getSelectedItem();
        MediaCodecInfo codecInfo = null;
        if (name != null) {
            // The encoders are queried again only when the callback delivered null.
            if (a.audioEncoders == null) {
                a.audioEncoders = Constants.codecsForType("audio/mp4a-latm");
            }
            for (int i = 0; i < a.audioEncoders.length; ++i) {
                if (!a.audioEncoders[i].getName().equals(name)) continue;
                codecInfo = a.audioEncoders[i];
                break;
            }
        }
        // With no matching encoder, the three dependent spinners are cleared.
        if (codecInfo == null) {
            a.aacProfileSpinner.setAdapter(null);
            a.sampleRateSpinner.setAdapter(null);
            a.audioBitrateSpinner.setAdapter(null);
        } else {
            MediaCodecInfo.CodecCapabilities cap = codecInfo.getCapabilitiesForType("audio/mp4a-latm");
            MediaCodecInfo.AudioCapabilities ac = cap.getAudioCapabilities();
            Range<Integer> range = ac.getBitrateRange();
            // Bitrates are in kbps, and the step is never below 80, so the loop below always ends.
            int min = Math.max(range.getLower() / 1000, 80);
            int max = range.getUpper() / 1000;
            List<Integer> bitrates = new ArrayList<>();
            // Steps of min up to max, with max always appended; a range of 8000–320000 bps gives
            // 80, 160, 240, 320.
            for (int kbps = min; kbps < max; kbps += min) {
                bitrates.add(kbps);
            }
            bitrates.add(max);
            SpinnerAdapter oldAdapter = a.audioBitrateSpinner.getAdapter();
            if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> newAdapter = new ArrayAdapter<>(a, R.layout.simple_spinner_item, new ArrayList<>());
                newAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                newAdapter.addAll(bitrates);
                a.audioBitrateSpinner.setAdapter((SpinnerAdapter) newAdapter);
            } else {
                ArrayAdapter<Integer> adapter = (ArrayAdapter<Integer>) oldAdapter;
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(bitrates);
                adapter.notifyDataSetChanged();
            }
            // The middle entry is the default; for 80, 160, 240, 320 that is position 2, or 240.
            a.audioBitrateSpinner.setSelectedPosition(bitrates.size() / 2);

            int[] rates = ac.getSupportedSampleRates();
            List<Integer> supportedSampleRates = new ArrayList<>(rates.length);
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

            oldAdapter = a.sampleRateSpinner.getAdapter();
            if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> newAdapter = new ArrayAdapter<>(a, R.layout.simple_spinner_item, new ArrayList<>());
                newAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                newAdapter.addAll(supportedSampleRates);
                a.sampleRateSpinner.setAdapter((SpinnerAdapter) newAdapter);
            } else {
                ArrayAdapter<Integer> adapter = (ArrayAdapter<Integer>) oldAdapter;
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(supportedSampleRates);
                adapter.notifyDataSetChanged();
            }
            a.sampleRateSpinner.setSelectedPosition(defaultIndex);

            // Fill the AAC profile table on first use
            if (Constants.aacProfiles.size() == 0) {
                Constants.loadAacProfiles();
            }
            String[] names = new String[Constants.aacProfiles.size()];
            for (int i = 0; i < Constants.aacProfiles.size(); ++i) {
                // Spinner order follows the table's index order.
                names[i] = Constants.aacProfiles.valueAt(i);
            }
            oldAdapter = a.aacProfileSpinner.getAdapter();
            if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<String> newAdapter = new ArrayAdapter<>(a, android.R.layout.simple_spinner_item, new ArrayList<>());
                newAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                newAdapter.addAll(names);
                a.aacProfileSpinner.setAdapter((SpinnerAdapter) newAdapter);
            } else {
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) oldAdapter;
                adapter.setNotifyOnChange(false);
                adapter.clear();
                adapter.addAll(names);
                adapter.notifyDataSetChanged();
            }

            // Saved choices are restored only for the dependent spinners that were just filled.
            a.restoreSpinnerSelections(a.audioBitrateSpinner, a.sampleRateSpinner, a.aacProfileSpinner);
        }
        // Codec and channel choices are restored whether or not an encoder matched.
        a.restoreSpinnerSelections(a.audioCodecSpinner, a.audioChannelSpinner);
    }
}
