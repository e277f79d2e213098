package app.handlers;

import android.media.MediaCodecInfo;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import app.util.Constants;

import java.util.ArrayList;

/**
 * Fills the AVC encoder spinners once the encoder list is loaded, then picks the default
 * resolution and bitrate.
 */
public class VideoCodecCallback implements Constants.CodecCallback {
    public final OverlayPermissionActivity activity;

    public VideoCodecCallback(OverlayPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodecsLoaded(MediaCodecInfo[] infos) {
        OverlayPermissionActivity a = activity;
        OverlayPermissionActivity.logCodecInfo(infos, "video/avc");
        a.videoEncoders = infos;

        a.videoCodecSpinner.setAdapter(a.createCodecAdapter(infos));
        // The first encoder is the default until saved selections are restored below.
        a.videoCodecSpinner.setSelectedPosition(0);

        MediaCodecInfo codecInfo = a.findCodecByName(String.valueOf(a.videoCodecSpinner.getSelectedItem()));
        // With no matching encoder, the profile choices are cleared.
        if (codecInfo == null) {
            a.avcProfileSpinner.setAdapter(null);
        } else {
            MediaCodecInfo.CodecProfileLevel[] profiles = codecInfo.getCapabilitiesForType("video/avc").profileLevels;
            if (profiles == null || profiles.length == 0) {
                a.avcProfileSpinner.setEnabled(false);
            } else {
                a.avcProfileSpinner.setEnabled(true);
                // Index 0 is "Default", so profile i sits at position i+1; three profiles give
                // four entries.
                String[] names = new String[profiles.length + 1];
                names[0] = "Default";
                for (int i = 0; i < profiles.length; ++i) {
                    names[i + 1] = Constants.profileName(profiles[i]);
                }
                SpinnerAdapter oldAdapter = a.avcProfileSpinner.getAdapter();
                // An existing ArrayAdapter is refilled; any other adapter is replaced with a new
                // one.
                if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                    ArrayAdapter<String> newAdapter = new ArrayAdapter<>(a, android.R.layout.simple_spinner_item, new ArrayList<>());
                    newAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    newAdapter.addAll(names);
                    a.avcProfileSpinner.setAdapter((SpinnerAdapter) newAdapter);
                } else {
                    ArrayAdapter<String> adapter = (ArrayAdapter<String>) oldAdapter;
                    // Listeners are notified once after clear and addAll instead of on each
                    // change.
                    adapter.setNotifyOnChange(false);
                    adapter.clear();
                    adapter.addAll(names);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Restore saved selections of the video spinners
        a.restoreSpinnerSelections(a.videoCodecSpinner, a.resolutionSpinner, a.frameRateSpinner, a.iframeIntervalSpinner, a.videoBitrateSpinner, a.countdownSpinner);

        // Resolution selection: the last supported entry wins
        String[] resolutions = a.getResources().getStringArray(R.array.video_resolutions);
        // This loop runs after the restore above, so a supported entry replaces any restored
        // resolution.
        for (int i = 0; i < resolutions.length; ++i) {
            String item = resolutions[i];
            MediaCodecInfo selectedCodec = a.findCodecByName(a.videoCodecSpinner == null ? null : (String) a.videoCodecSpinner.getSelectedItem());
            if (selectedCodec == null) continue;
            MediaCodecInfo.CodecCapabilities cap = selectedCodec.getCapabilitiesForType("video/avc");
            MediaCodecInfo.VideoCapabilities vc = cap.getVideoCapabilities();
            String[] res = item.split("x");
            // Every entry in video_resolutions must have the form "WxH"; anything else throws.
            if (res.length != 2) {
                throw new IllegalArgumentException();
            }
            // Orientations: 0 Portrait (width is the smaller side), 1 Landscape.
            boolean landscape = false;
            if (a.orientationSpinner != null) {
                landscape = a.orientationSpinner.getSelectedItemPosition() == 1;
            }
            if (!vc.isSizeSupported(Integer.parseInt(res[landscape ? 0 : 1]), Integer.parseInt(res[landscape ? 1 : 0]))) continue;
            a.resolutionSpinner.setSelectedPosition(i);
        }

        // Bitrate selection: the last supported entry wins
        String[] bitrates = a.getResources().getStringArray(R.array.video_bitrates);
        // This also runs after the restore, so a supported entry replaces any restored bitrate.
        for (int i = 0; i < bitrates.length; ++i) {
            String item = bitrates[i];
            MediaCodecInfo selectedCodec = a.findCodecByName(a.videoCodecSpinner == null ? null : (String) a.videoCodecSpinner.getSelectedItem());
            if (selectedCodec == null) continue;
            MediaCodecInfo.CodecCapabilities codecCaps = selectedCodec.getCapabilitiesForType("video/avc");
            MediaCodecInfo.VideoCapabilities vc = codecCaps.getVideoCapabilities();
            // A name not listed below keeps 0 kbps.
            int kbps = 0;
            if (item.equalsIgnoreCase("Lowest")) {
                kbps = 800;
            } else if (item.equalsIgnoreCase("Low")) {
                kbps = 1200;
            } else if (item.equalsIgnoreCase("Normal")) {
                kbps = 5000;
            } else if (item.equalsIgnoreCase("Best")) {
                kbps = 16000;
            } else if (item.equalsIgnoreCase("Better")) {
                kbps = 25000;
            }
            // Values are in kbps and the range is in bits per second, so "Normal" checks 5 000
            // 000.
            if (!vc.getBitrateRange().contains(kbps * 1000)) continue;
            a.videoBitrateSpinner.setSelectedPosition(i);
        }
    }
}
