/*
 * Plain holder of the video settings that ScreenRecorder.prepare copies into the encoder format,
 * and whose width and height also size the virtual display.
 */
package app.screen.recorder.core.encode;

import android.media.MediaCodecInfo;

/**
 * Video settings of one recording: size, bitrate (bps), frame rate, key-frame interval (s), the
 * encoder's name and mime type, and an optional profile/level.
 */
public class VideoEncodeConfig {
    public int width;
    public int height;
    public int bitrate;
    public int framerate;
    public int iframeInterval;
    public String codecName;
    public String mimeType;
    /**
     * This may be null; prepare applies it only when both profile and level are nonzero, and
     * otherwise leaves the choice to the encoder.
     */
    public MediaCodecInfo.CodecProfileLevel codecProfileLevel;

    public VideoEncodeConfig(int width, int height, int bitrate, int framerate, int iframeInterval,
                             String codecName, String mimeType, MediaCodecInfo.CodecProfileLevel codecProfileLevel) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.framerate = framerate;
        this.iframeInterval = iframeInterval;
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.codecProfileLevel = codecProfileLevel;
    }
}
