/*
 * Plain holder of the audio settings that ScreenRecorder.prepare turns into an encoder format and
 * a microphone setup; when no config is given there, the recording has no audio track.
 */
package app.encode;

/**
 * Audio settings of one recording: the encoder's name and mime type, bitrate (bps), sample rate,
 * channel count and AAC profile.
 */
public class AudioEncodeConfig {
    public String codecName;
    public String mimeType;
    public int bitRate;
    public int sampleRate;
    public int channelCount;
    public int profile;

    public AudioEncodeConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount, int profile) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }
}
