/*
 * Receives the recorder's start and stop calls for one temp file and logs each one. Only a stop
 * that carries an error does more: it deletes the file and asks the owning service to stop.
 */
package app.recording;

import com.ralretra.findlocation.colortheme.notification.OverlayShowingService;

import java.io.File;

import app.screen.recorder.core.media.ScreenRecorder;

/**
 * The recorder's callback. A normal stop is handled by OverlayShowingService.stopRecording, which
 * moves the file; a failed recording drops its temp file and is stopped the same way.
 */
public class RecordingOutput implements ScreenRecorder.Callback {
    public OverlayShowingService overlayService;
    public File tempFile;

    public RecordingOutput(OverlayShowingService overlayService, File tempFile) {
        this.overlayService = overlayService;
        this.tempFile = tempFile;
    }

    @Override
    public void onStart() {
        Logger.logInfo("RECORDER", "recording to " + tempFile);
    }

    @Override
    public void onStop(Throwable error) {
        // A null error means a normal stop, which needs nothing more here.
        if (error == null) {
            Logger.logInfo("RECORDER", "stopped " + tempFile);
            return;
        }
        Logger.logError("RECORDER", "failed " + tempFile + ": " + error);
        // The file is removed before stopRecording is queued, so by the time that runs the file is
        // already gone.
        tempFile.delete();
        // Called on the recorder's thread; stopRecording runs on the service's main thread.
        overlayService.handler.post(new Runnable() {
            @Override
            public void run() {
                overlayService.stopRecording(false);
            }
        });
    }
}
