/*
 * start creates a new HandlerThread and posts record to it. record prepares the encoders, display,
 * microphone and muxer, then loops feeding audio and draining both encoders until quit is set.
 * After that it always releases everything and reports to the callback. quit is set by the caller
 * of stop or by the projection's stop callback; stop then joins the thread, so it returns only
 * after the file is closed.
 */
package app.screen.recorder.core.media;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;

import app.encode.AudioEncodeConfig;
import app.recording.Logger;
import app.screen.recorder.core.encode.VideoEncodeConfig;

/**
 * Records the screen into an MP4 file: a virtual display of the projection feeds a video encoder
 * through its input surface, the microphone optionally feeds an AAC encoder, and a MediaMuxer
 * writes both tracks. The encoding runs on its own HandlerThread between start() and stop().
 */
public class ScreenRecorder {

    /**
     * Both methods run on the recording thread, not on the caller's thread.
     */
    public interface Callback {
        void onStart();

        /** Called once the file is closed; error is null for a normal stop. */
        void onStop(Throwable error);
    }

    public static final String TAG = "ScreenRecorder";
    /**
     * 10,000 µs, so each dequeue waits at most 10 ms for a buffer.
     */
    public static final long TIMEOUT_US = 10000;

    /**
     * Set by the caller before start; if it is left null, recording runs without any reports.
     */
    public Callback callback;
    public VideoEncodeConfig video;
    public AudioEncodeConfig audio;
    public int dpi;
    public MediaProjection projection;
    public String dstPath;

    public HandlerThread thread;
    /**
     * volatile because it is written on the caller's thread and on the main looper, and read by
     * the loop on the recording thread.
     */
    public volatile boolean quit = false;
    public MediaCodec videoEncoder;
    public MediaCodec audioEncoder;
    public AudioRecord audioRecord;
    public byte[] pcm;
    public VirtualDisplay virtualDisplay;
    public MediaMuxer muxer;
    public boolean muxerStarted = false;
    /**
     * Each track is -1 until its encoder reports its output format and the muxer assigns a track.
     */
    public int videoTrack = -1;
    public int audioTrack = -1;
    /**
     * One BufferInfo is shared by both drains; they never overlap because both run in turn on the
     * recording thread.
     */
    public MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public ScreenRecorder(VideoEncodeConfig video, AudioEncodeConfig audio, int dpi, MediaProjection projection, String dstPath) {
        this.video = video;
        this.audio = audio;
        this.dpi = dpi;
        this.projection = projection;
        this.dstPath = dstPath;
    }

    public void start() {
        thread = new HandlerThread(TAG);
        thread.start();
        // The recording runs as one posted task that holds the thread's looper until the loop
        // ends.
        new Handler(thread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });
    }

    /** Ends the recording and returns once the file is written. */
    public void stop() {
        // quit is set before anything else, so the loop on the recording thread leaves at its next
        // check.
        quit = true;
        // Without a thread, start was never called, so only the projection has to be stopped.
        if (thread == null) {
            projection.stop();
            return;
        }
        // quitSafely lets the running record task finish; join then blocks until release and
        // onStop are done.
        thread.quitSafely();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void record() {
        Throwable error = null;
        try {
            prepare();
            if (callback != null) callback.onStart();
            // Each round feeds one audio input buffer, then takes one video output and then one
            // audio output, with each dequeue waiting at most TIMEOUT_US.
            while (!quit) {
                if (audioEncoder != null) feedAudio();
                drain(videoEncoder, true);
                if (audioEncoder != null) drain(audioEncoder, false);
            }
        } catch (Exception e) {
            // Failures in prepare land here too, so release runs on a partly set-up state and the
            // callback still gets the error.
            Logger.logError(TAG, "recording failed: " + e);
            error = e;
        }
        release();
        if (callback != null) callback.onStop(error);
    }

    public void prepare() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(video.mimeType, video.width, video.height);
        // Input comes through a surface: frames arrive from the virtual display, not from queued
        // buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, video.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, video.framerate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, video.iframeInterval);
        // Profile and level are set only as a pair, and only when both are nonzero.
        if (video.codecProfileLevel != null && video.codecProfileLevel.profile != 0 && video.codecProfileLevel.level != 0) {
            format.setInteger(MediaFormat.KEY_PROFILE, video.codecProfileLevel.profile);
            format.setInteger(MediaFormat.KEY_LEVEL, video.codecProfileLevel.level);
        }
        videoEncoder = MediaCodec.createByCodecName(video.codecName);
        videoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created after configure and before start.
        Surface surface = videoEncoder.createInputSurface();
        videoEncoder.start();
        // Android 14 refuses a capture without a callback; a projection the system ends ends the recording.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                quit = true;
            }
        }, new Handler(Looper.getMainLooper()));
        virtualDisplay = projection.createVirtualDisplay(TAG + "-display", video.width, video.height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);

        if (audio != null) {
            MediaFormat audioFormat = MediaFormat.createAudioFormat(audio.mimeType, audio.sampleRate, audio.channelCount);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, audio.profile);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audio.bitRate);
            audioEncoder = MediaCodec.createByCodecName(audio.codecName);
            audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
            // Exactly 2 channels records stereo; any other count records mono.
            int channelConfig = audio.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            int minSize = AudioRecord.getMinBufferSize(audio.sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            // getMinBufferSize returns a negative error code for unsupported settings, and
            // Math.max raises that, or any small size, to 2048. With a minimum of 3,584 the buffer
            // is 3,584 bytes and the AudioRecord gets 7,168.
            pcm = new byte[Math.max(minSize, 2048)];
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audio.sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2);
            audioRecord.startRecording();
        }

        // The muxer is created last; tracks are added later in drain, when each encoder reports
        // its format.
        muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** Moves one buffer of microphone samples into the audio encoder. */
    public void feedAudio() {
        int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
        // A negative index means no input buffer was free within the timeout, so this round feeds
        // nothing.
        if (index < 0) return;
        ByteBuffer buffer = audioEncoder.getInputBuffer(index);
        // The read takes no more than the encoder buffer can hold.
        int read = audioRecord.read(pcm, 0, Math.min(pcm.length, buffer.remaining()));
        // A read error queues an empty buffer instead of ending the recording.
        if (read < 0) read = 0;
        buffer.put(pcm, 0, read);
        // Timestamps are in microseconds taken from System.nanoTime, the unit MediaCodec expects.
        audioEncoder.queueInputBuffer(index, 0, read, System.nanoTime() / 1000, 0);
    }

    /**
     * Takes one output of the encoder to the muxer. The muxer starts once every track has its
     * format; until then a track that has its format leaves its output in the encoder.
     */
    public void drain(MediaCodec codec, boolean isVideo) {
        int track = isVideo ? videoTrack : audioTrack;
        // If the track is known but the muxer has not started, the output stays in the encoder
        // until the other track's format arrives.
        if (track >= 0 && !muxerStarted) return;
        int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            track = muxer.addTrack(codec.getOutputFormat());
            if (isVideo) videoTrack = track;
            else audioTrack = track;
            // With audio, the first track to report waits: video gets track 0 and the muxer stays
            // stopped until audio gets track 1, then it starts. Without an audio encoder the video
            // track alone starts it.
            if (videoTrack >= 0 && (audioEncoder == null || audioTrack >= 0)) {
                muxer.start();
                muxerStarted = true;
            }
        } else if (index >= 0) {
            // Codec-config buffers carry setup the muxer already has through the format. Empty
            // buffers, and buffers that arrive before their track exists, are dropped too.
            if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // The buffer is narrowed to this sample's bytes before writing.
                data.position(info.offset);
                data.limit(info.offset + info.size);
                muxer.writeSampleData(track, data, info);
            }
            // Every dequeued buffer goes back, written or not, so the encoder does not run out of
            // output buffers.
            codec.releaseOutputBuffer(index, false);
        }
    }

    /** Closes the file first, then frees the encoders, the microphone and the projection. */
    public void release() {
        // Errors closing the muxer are logged rather than thrown, so the display, the microphone
        // and the encoders are still freed after it.
        try {
            // stop is valid only after start, and it finishes writing the file.
            if (muxerStarted) muxer.stop();
            if (muxer != null) muxer.release();
        } catch (Exception e) {
            Logger.logError(TAG, "muxer: " + e);
        }
        try {
            if (virtualDisplay != null) virtualDisplay.release();
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
        } catch (Exception e) {
            Logger.logError(TAG, "display/audio: " + e);
        }
        releaseCodec(videoEncoder);
        releaseCodec(audioEncoder);
        // The projection is stopped at every end, normal or failed.
        projection.stop();
    }

    public void releaseCodec(MediaCodec codec) {
        if (codec == null) return;
        try {
            // stop may throw on a codec that never started; release runs either way.
            codec.stop();
        } catch (Exception e) {
            Logger.logError(TAG, "codec: " + e);
        }
        codec.release();
    }
}
