/*
 * Fills the video settings once the AVC encoder list is available. It lists the encoders, selects
 * the first, builds the AVC profile choices from that codec's profile levels and restores saved
 * spinner selections. It then walks the resolution and bitrate resource arrays and moves each of
 * those spinners to the last entry the current codec supports. Because these defaults come after
 * the restore, they replace any restored resolution or bitrate whenever an entry fits.
 */
package app.handlers;

import android.media.MediaCodecInfo;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import app.util.Constants;

import java.util.ArrayList;

public class VideoCodecCallback implements Constants.CodecCallback {
    public final OverlayPermissionActivity activity;

    public VideoCodecCallback(OverlayPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodecsLoaded(MediaCodecInfo[] infos) {
        OverlayPermissionActivity.logCodecInfo(infos, "video/avc");
        activity.videoEncoders = infos;

        activity.videoCodecSpinner.setAdapter(activity.createCodecAdapter(infos));
        activity.videoCodecSpinner.setSelectedPosition(0);

        // The codec is looked up by the name the spinner now shows; if none matches, the profile
        // spinner is emptied.
        MediaCodecInfo codecInfo = activity.findCodecByName(String.valueOf(activity.videoCodecSpinner.getSelectedItem()));
        if (codecInfo == null) {
            activity.avcProfileSpinner.setAdapter(null);
        } else {
            MediaCodecInfo.CodecProfileLevel[] profiles = codecInfo.getCapabilitiesForType("video/avc").profileLevels;
            // A codec with no profile levels disables the profile spinner and leaves its current
            // items in place.
            if (profiles == null || profiles.length == 0) {
                activity.avcProfileSpinner.setEnabled(false);
            } else {
                activity.avcProfileSpinner.setEnabled(true);
                // Position 0 is a Default entry, so profile i appears at position i + 1; three
                // levels give four entries.
                String[] names = new String[profiles.length + 1];
                names[0] = "Default";
                for (int i = 0; i < profiles.length; ++i) {
                    names[i + 1] = Constants.profileName(profiles[i]);
                }
                SpinnerAdapter oldAdapter = activity.avcProfileSpinner.getAdapter();
                if (oldAdapter == null || !(oldAdapter instanceof ArrayAdapter)) {
                    ArrayAdapter<String> newAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new ArrayList<>());
                    newAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    newAdapter.addAll(names);
                    activity.avcProfileSpinner.setAdapter(newAdapter);
                } else {
                    ArrayAdapter<String> adapter = (ArrayAdapter<String>) oldAdapter;
                    adapter.setNotifyOnChange(false);
                    adapter.clear();
                    adapter.addAll(names);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Restore saved selections of the video spinners
        activity.restoreSpinnerSelections(activity.videoCodecSpinner, activity.resolutionSpinner, activity.frameRateSpinner, activity.iframeIntervalSpinner, activity.videoBitrateSpinner, activity.countdownSpinner);

        // Resolution selection: the last supported entry wins
        String[] resolutions = activity.getResources().getStringArray(R.array.video_resolutions);
        // Each supported entry overwrites the position, so the last one that fits wins; if none
        // fits, the position restored earlier stays.
        for (int i = 0; i < resolutions.length; ++i) {
            String item = resolutions[i];
            // The codec is looked up again for every entry, by the name the codec spinner shows
            // after the restore.
            MediaCodecInfo selectedCodec = activity.findCodecByName(activity.videoCodecSpinner == null ? null : (String) activity.videoCodecSpinner.getSelectedItem());
            if (selectedCodec == null) continue;
            MediaCodecInfo.CodecCapabilities cap = selectedCodec.getCapabilitiesForType("video/avc");
            MediaCodecInfo.VideoCapabilities vc = cap.getVideoCapabilities();
            String[] res = item.split("x");
            // An entry must be two numbers joined by x; anything else throws
            // IllegalArgumentException and stops the remaining selection steps.
            if (res.length != 2) {
                throw new IllegalArgumentException();
            }
            // Orientations: 0 Portrait (width is the smaller side), 1 Landscape.
            boolean landscape = false;
            if (activity.orientationSpinner != null) {
                landscape = activity.orientationSpinner.getSelectedItemPosition() == 1;
            }
            // For an entry 1920x1080, landscape checks width 1920 by height 1080, and portrait
            // checks width 1080 by height 1920.
            if (!vc.isSizeSupported(Integer.parseInt(res[landscape ? 0 : 1]), Integer.parseInt(res[landscape ? 1 : 0]))) continue;
            activity.resolutionSpinner.setSelectedPosition(i);
        }

        // Bitrate selection: the last supported entry wins
        String[] bitrates = activity.getResources().getStringArray(R.array.video_bitrates);
        for (int i = 0; i < bitrates.length; ++i) {
            String item = bitrates[i];
            MediaCodecInfo selectedCodec = activity.findCodecByName(activity.videoCodecSpinner == null ? null : (String) activity.videoCodecSpinner.getSelectedItem());
            if (selectedCodec == null) continue;
            MediaCodecInfo.CodecCapabilities codecCaps = selectedCodec.getCapabilitiesForType("video/avc");
            MediaCodecInfo.VideoCapabilities vc = codecCaps.getVideoCapabilities();
            // A label not matched below keeps 0 kbps and is checked as 0 bps.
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
            // Labels map to kbps and the range is in bps, so Normal is checked as 5000 * 1000 =
            // 5000000. With a range that tops out at 20000000 bps, Better at 25000000 fails, and
            // the last of the other labels in array order is selected.
            if (!vc.getBitrateRange().contains(kbps * 1000)) continue;
            activity.videoBitrateSpinner.setSelectedPosition(i);
        }
    }
}
