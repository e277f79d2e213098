/*
 * Starts a screen recording without setting a layout of its own. onCreate asks for storage and
 * audio permissions through EasyPermissions, then for screen-capture consent from
 * MediaProjectionManager, while onStart binds OverlayShowingService. The consent result is used to
 * load the saved recording settings from default SharedPreferences into that service, build a
 * VideoEncodeConfig and an optional AudioEncodeConfig, and hand the service a ScreenRecorder
 * writing to a temp file, which RecordingStartTask starts 500 ms later. On both consent and
 * refusal the activity unbinds and finishes; refusal also stores star_recording true and sets the
 * Constants flags to stopped.
 */
package com.ralretra.findlocation.colortheme;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.Toast;

import com.ralretra.findlocation.colortheme.notification.OverlayShowingService;
import com.ralretra.findlocation.colortheme.view.NamedSpinner;

import app.encode.AudioEncodeConfig;
import app.screen.recorder.core.encode.VideoEncodeConfig;
import app.screen.recorder.core.media.ScreenRecorder;
import app.recording.Logger;
import app.recording.NotificationHelper;
import app.recording.RecordingOutput;
import app.recording.RecordingStartTask;
import app.util.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class StartRecordingActivity extends Activity {
    /**
     * One code serves both the permission request and the capture request. The permission answer
     * reaches onRequestPermissionsResult, and the capture answer reaches onActivityResult.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1;

    /**
     * Editor for the private "MyPreference" file, which holds only the star_recording flag here.
     * Recording settings come from the default SharedPreferences instead.
     */
    public SharedPreferences.Editor prefsEditor;


    public NamedSpinner countdownSpinner;

    /**
     * Every one of these must be granted before the capture consent screen is requested.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};




    /**
     * Set in onCreate before performAfterPermission runs, since that method and onActivityResult
     * both use it.
     */
    public MediaProjectionManager projectionManager;

    public MediaProjection mediaProjection;
    /**
     * Filled in by serviceConnection and null until the bind completes. onActivityResult writes
     * into it on the consent path, so that path relies on the service being connected before the
     * user answers.
     */
    public OverlayShowingService overlayService;

    public String logTag = "StartRecordingActivity";


    /**
     * Guards each unbindService call, since unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    public boolean serviceBound = false;

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(this, OverlayShowingService.class);
        // Binds on every onStart. BIND_AUTO_CREATE creates the service if it is not running yet.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo(logTag, "onCreate()");
        // These flags let the window draw behind the system bars, so the transparent status bar
        // color set next takes effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // finally change the color
        getWindow().setStatusBarColor(Color.TRANSPARENT);




        SharedPreferences prefs = getSharedPreferences("MyPreference", MODE_PRIVATE);
        prefsEditor = prefs.edit();



        projectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());

        // Created in code with no layout; the id R.id.countdown gives it the resource entry name
        // "countdown" used as the preference key below.
        countdownSpinner = new NamedSpinner(this, null);
        countdownSpinner.setId(R.id.countdown);


        NamedSpinner[] spinners = {countdownSpinner};

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // For each spinner, the resource entry name is the key for its saved position, and the
        // same name with "_int" and "_string" appended holds the saved value, for example
        // "countdown_int" and "countdown_string".
        for (int i = 0; i < spinners.length; i++) {
            NamedSpinner spinner = spinners[i];

            int spinnerId = spinner.getId();
            String spinnerIdString = getResources().getResourceEntryName(spinnerId);
            // A default of -1 means no position was saved, and the spinner is left unchanged.
            int selectedIndex = sharedPref.getInt(spinnerIdString, -1);
            if (selectedIndex >= 0) {
                // setSelectedPosition is applied only when the spinner has an adapter attached.
                if (spinner.getAdapter() != null) {
                    spinner.setSelectedPosition(selectedIndex);
                }
            }

            // Get the keys for the selected index and label
            String selectedIntKey = getResources().getResourceEntryName(spinnerId) + "_int";
            String selectedStringKey = getResources().getResourceEntryName(spinnerId) + "_string";

            // Get the values for the selected index and label
            int selectedIntValue = sharedPref.getInt(selectedIntKey, -1);
            String selectedStringValue = sharedPref.getString(selectedStringKey, null);

            // Print the values for debugging purposes
            Logger.logInfo("KEY_Activity"," selectedIntKey: " + selectedIntKey + " selectedStringKey: " + selectedStringKey + " selectedIntValue: " + selectedIntValue + " selectedStringValue: " + selectedStringValue);


            if (selectedIntValue == -1 && selectedStringValue!=null) {
                spinnerIdString.equalsIgnoreCase("countdown");
            }

        }

        // Runs last, after projectionManager has been set.
        performAfterPermission();
    }





    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast works because OverlayShowingService returns its LocalBinder to local
            // clients, giving this activity a direct reference to the service object.
            OverlayShowingService.LocalBinder binder = (OverlayShowingService.LocalBinder) iBinder;
            serviceBound = true;
            overlayService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
            overlayService = null;
        }
    };

    // Asks for screen capture once the storage and audio permissions are granted
    @AfterPermissionGranted(REQUEST_MEDIA_PROJECTION)
    private void performAfterPermission() {
        Logger.logInfo(logTag, "performAfterPermission()");

        // at the beginning we have to check if we have audio & video permissions
        if(EasyPermissions.hasPermissions(this, permissions)) {
            // permissions granted: ask the user to allow capturing the screen
            Logger.logInfo(logTag, "startCaptureIntent()");
            // The user's answer comes back through onActivityResult under the same request code.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        } else {
            // otherwise request the missing permissions
            EasyPermissions.requestPermissions(this, "We need this permission to recod the video", REQUEST_MEDIA_PROJECTION, permissions);
        }
    }

    // Receives the user's answer to the screen capture request. If capture is allowed, the
    // saved settings are loaded into OverlayShowingService and its recorder is set up and started
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // getMediaProjection yields null when the user declines capture, which selects the
            // refusal branch.
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection == null) {
                Logger.logInfo("REQUEST_MEDIA_PROJECTION", "NULL");

                // star_recording is stored true on refusal and false after a successful setup at
                // the end of the other branch.
                prefsEditor.putBoolean("star_recording", true);
                prefsEditor.apply();

                if (serviceBound) {
                    unbindService(serviceConnection);
                    serviceBound = false;
                }

                // The Constants flags are updated after finishAndRemoveTask; they mark recording
                // as inactive and a stop as requested.
                finishAndRemoveTask();
                Constants.recordingActive = false;
                Constants.stopRequested = true;
            } else {
                Logger.logInfo("REQUEST_MEDIA_PROJECTION","NOT NULL");

                // The service gets a fresh NotificationHelper built on its own application
                // context.
                overlayService.notificationHelper = new NotificationHelper(overlayService.getApplicationContext());
                // Each spinner gets the id whose saved value it stands for
                overlayService.videoCodecSpinner = new NamedSpinner(overlayService, null);
                overlayService.videoCodecSpinner.setId(R.id.video_codec);
                overlayService.resolutionSpinner = new NamedSpinner(overlayService, null);
                overlayService.resolutionSpinner.setId(R.id.Resolution_spi);
                overlayService.frameRateSpinner = new NamedSpinner(overlayService, null);
                overlayService.frameRateSpinner.setId(R.id.framerate);
                overlayService.iframeIntervalSpinner = new NamedSpinner(overlayService, null);
                overlayService.iframeIntervalSpinner.setId(R.id.iframe_interval);
                overlayService.videoBitrateSpinner = new NamedSpinner(overlayService, null);
                overlayService.videoBitrateSpinner.setId(R.id.video_bitrate);
                overlayService.orientationSpinner = new NamedSpinner(overlayService, null);
                overlayService.orientationSpinner.setId(R.id.Orientation_spi);
                overlayService.countdownSpinner = new NamedSpinner(overlayService, null);
                overlayService.countdownSpinner.setId(R.id.countdown);
                overlayService.audioCodecSpinner = new NamedSpinner(overlayService, null);
                overlayService.audioCodecSpinner.setId(R.id.audio_codec);
                overlayService.avcProfileSpinner = new NamedSpinner(overlayService, null);
                overlayService.avcProfileSpinner.setId(R.id.avc_profile);
                overlayService.audioBitrateSpinner = new NamedSpinner(overlayService, null);
                overlayService.audioBitrateSpinner.setId(R.id.audio_bitrate);
                overlayService.sampleRateSpinner = new NamedSpinner(overlayService, null);
                overlayService.sampleRateSpinner.setId(R.id.sample_rate);
                overlayService.aacProfileSpinner = new NamedSpinner(overlayService, null);
                overlayService.aacProfileSpinner.setId(R.id.aac_profile);
                overlayService.audioChannelSpinner = new NamedSpinner(overlayService, null);
                overlayService.audioChannelSpinner.setId(R.id.audio_channel_count);
                overlayService.audioSwitch = new Switch(overlayService);
                overlayService.audioSwitch.setId(R.id.with_audio);
                // Thirteen spinners are read by the loop below. The audio switch is not among them
                // and is read separately afterwards.
                NamedSpinner[] spinners = {overlayService.resolutionSpinner, overlayService.frameRateSpinner, overlayService.iframeIntervalSpinner, overlayService.videoBitrateSpinner, overlayService.audioBitrateSpinner, overlayService.sampleRateSpinner, overlayService.audioChannelSpinner, overlayService.videoCodecSpinner, overlayService.audioCodecSpinner, overlayService.avcProfileSpinner, overlayService.aacProfileSpinner, overlayService.orientationSpinner, overlayService.countdownSpinner};

                // Default for the audio switch when no "with_audio" preference has been saved.
                boolean audioRecordingAllowed = false;

                Logger.logInfo("CHECK_SPINNER", "NOT NULL " + spinners.length);

                // Get the SharedPreferences instance for the current application context
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(overlayService.getApplicationContext());
                // Loop through the spinners and set the selected positions based on saved values
                for (int i = 0; i < spinners.length; i++) {

                    NamedSpinner spinner = spinners[i];

                    // Get the spinner ID and resource ID string
                    int spinnerId = spinner.getId();
                    String spinnerIdString = overlayService.getResources().getResourceEntryName(spinnerId);

                    // Get the selected index from SharedPreferences using the spinner ID as the key
                    int selectedIndex = sharedPref.getInt(spinnerIdString, -1);
                    if (selectedIndex >= 0) {
                        // Set the selected index of the spinner only if the adapter is not null
                        if (spinner.getAdapter() != null) {
                            spinner.setSelectedPosition(selectedIndex);
                        }
                    }

                    // Get the keys for the selected index and label
                    String selectedIntKey = overlayService.getResources().getResourceEntryName(spinnerId) + "_int";
                    String selectedStringKey = overlayService.getResources().getResourceEntryName(spinnerId) + "_string";

                    // Get the values for the selected index and label
                    int selectedIntValue = sharedPref.getInt(selectedIntKey, -1);
                    String selectedStringValue = sharedPref.getString(selectedStringKey, null);

                    // Print the values for debugging purposes
                    Logger.logInfo("KEY_PAIR", " selectedIntKey: " + selectedIntKey + " selectedStringKey: " + selectedStringKey + " selectedIntValue: " + selectedIntValue + " selectedStringValue: " + selectedStringValue);

                    // Only an int saved without a string is taken as numeric, and only
                    // audio_bitrate and sample_rate use it. For example, audio_bitrate_int = 128
                    // with no string sets audioBitrate to 128. Every other case, including nothing
                    // saved, copies the "_string" value (possibly null) into the field matched by
                    // name.
                    if (selectedIntValue != -1 && selectedStringValue==null) {
                        Logger.logInfo("PROFILE_LEVEL", "VIDEO_CODEC1" + selectedStringValue);
                            if (spinnerIdString.equalsIgnoreCase("audio_bitrate")) {

                                overlayService.audioBitrate = selectedIntValue;
                            }
                            if (spinnerIdString.equalsIgnoreCase("sample_rate")) {
                                overlayService.sampleRate = selectedIntValue;
                            }

                    }else {
                        // Names are compared ignoring case, because the ids Resolution_spi and
                        // Orientation_spi have capitalised entry names while the literals here are
                        // lowercase.
                        if (spinnerIdString.equalsIgnoreCase("resolution_spi")) {

                            overlayService.resolution = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("framerate")) {

                            overlayService.frameRate = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("iframe_interval")) {

                            overlayService.interval = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("video_bitrate")) {
                            overlayService.videoBitrate = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("audio_channel_count")) {
                            overlayService.channelCount = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("video_codec")) {
                            Logger.logInfo("PROFILE_LEVEL", "VIDEO_CODEC" + selectedStringValue);
                            overlayService.videoCodec = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("audio_codec")) {
                            overlayService.audioCodec = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("avc_profile")) {
                            overlayService.videoProfile = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("aac_profile")) {
                            overlayService.audioProfile = selectedStringValue;
                        }

                        if (spinnerIdString.equalsIgnoreCase("orientation_spi")) {
                            overlayService.orientation = selectedStringValue;
                        }
                        if (spinnerIdString.equalsIgnoreCase("countdown")) {
                            overlayService.countdown = selectedStringValue;
                        }

                    }


                }


                // The audio switch is restored from the boolean saved under its entry name
                // "with_audio", defaulting to false.
                overlayService.audioSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(overlayService.getApplicationContext()).getBoolean(overlayService.getResources().getResourceEntryName(overlayService.audioSwitch.getId()), audioRecordingAllowed));


                // videoCodecSpinner was assigned just above, so this takes the saved video_codec value.
                // A missing value leads to the failure toast below.
                String videoCodec = overlayService.videoCodecSpinner == null ? null : overlayService.videoCodec;
                Logger.logInfo("PROFILE_LEVEL", "before if" + videoCodec);

                VideoEncodeConfig videoConfig;
                // With no saved codec there is no video config, which leads to the failure toast
                // and to stopping the projection further down.
                if (videoCodec == null) {

                    videoConfig = null;
                    Constants.recordingActive = false;
                } else {
                    // INSTANTIATE VIDEO CONFIG OBJECT
                    if (overlayService.resolutionSpinner == null)
                        throw new IllegalStateException();
                    // The saved size must split on "x" into exactly two integers: "1280x720" gives
                    // width 1280 and height 720, and any other count of parts throws
                    // IllegalArgumentException.
                    String[] resolutionStringSplit = overlayService.resolution.split("x");
                    if (resolutionStringSplit.length != 2)
                        throw new IllegalArgumentException();
                    int width = Integer.parseInt(resolutionStringSplit[0]), height = Integer.parseInt(resolutionStringSplit[1]);
                    // The saved size is landscape ("1280x720"); portrait swaps the two sides.
                    if (overlayService.orientationSpinner != null && overlayService.orientation.equalsIgnoreCase("Portrait")) {
                        int landscapeWidth = width;
                        width = height;
                        height = landscapeWidth;
                    }

                    if (overlayService.frameRateSpinner == null)
                        throw new IllegalStateException();
                    // The saved frame rate string must parse as an integer, for example "30"; a
                    // null or non-numeric value throws NumberFormatException.
                    int fps = Integer.parseInt(overlayService.frameRate);
                    // 5 is only the fallback. iframeIntervalSpinner was just created, so the saved
                    // interval always replaces it and must parse as an integer.
                    int iframe = 5;

                    if (overlayService.iframeIntervalSpinner != null) {
                        iframe = Integer.parseInt(overlayService.interval);
                    }

                    if (overlayService.videoBitrateSpinner == null)
                        throw new IllegalStateException();
                    String bitratePreset = overlayService.videoBitrate;

                    // Named presets map to kbps, then to bits per second: "Normal" gives 5000 and
                    // then 5,000,000. A preset that matches none of the five names leaves the
                    // bitrate at 0.
                    int bitrateKbps = 0;
                    if (bitratePreset.equalsIgnoreCase("Lowest")) {
                        bitrateKbps = 800;
                    } else if (bitratePreset.equalsIgnoreCase("Low")) {
                        bitrateKbps = 1200;
                    } else if (bitratePreset.equalsIgnoreCase("Normal")) {
                        bitrateKbps = 5000;
                    } else if (bitratePreset.equalsIgnoreCase("Better")) {
                        bitrateKbps = 16000;
                    } else if (bitratePreset.equalsIgnoreCase("Best")) {
                        bitrateKbps = 25000;
                    }
                    int bitrate = bitrateKbps * 1000;

                    Logger.logInfo("PROFILE_LEVEL", "CALL");
                    // The profile is looked up by its saved name through
                    // Constants.getCodecProfileLevel and may come back null.
                    MediaCodecInfo.CodecProfileLevel codecProfile = null;
                    if (overlayService.avcProfileSpinner != null) {
                        codecProfile = Constants.getCodecProfileLevel(overlayService.videoProfile);
                    }

                    // The encoder name is the saved codec string, while the MIME type is always
                    // MIMETYPE_VIDEO_AVC.
                    videoConfig = new VideoEncodeConfig(
                            width,
                            height,
                            bitrate,
                            fps,
                            iframe,
                            videoCodec,
                            MediaFormat.MIMETYPE_VIDEO_AVC,
                            codecProfile);
                }

                AudioEncodeConfig audioConfig;
                // Audio is configured only when the switch is on and an audio codec name was
                // saved; otherwise audioConfig stays null.
                if (overlayService.audioSwitch.isChecked()) {
                    String audioCodec;
                    if (overlayService.audioCodecSpinner == null) {
                        audioCodec = null;
                    }
                    else {
                        audioCodec = overlayService.audioCodec;

                    }
                    if (audioCodec == null) {
                        audioConfig = null;
                    } else {
                        // INSTANTIATE AUDIO CONFIG OBJECT
                        if (overlayService.audioBitrateSpinner == null) {
                            throw new IllegalStateException();
                        }
                        // The saved audio bitrate is in kbps, so 128 becomes 128000. The sample
                        // rate is used exactly as saved, for example 44100.
                        int audioBitrate = overlayService.audioBitrate * 1000;
                        if (overlayService.sampleRateSpinner == null)
                            throw new IllegalStateException();
                        int samplingRate = overlayService.sampleRate;
                        if (overlayService.audioChannelSpinner == null)
                            throw new IllegalStateException();
                        int channelCount = Integer.parseInt(overlayService.channelCount);

                        if ( overlayService.aacProfileSpinner == null)
                            throw new IllegalStateException();
                        MediaCodecInfo.CodecProfileLevel codecProfile = Constants.getCodecProfileLevel(overlayService.audioProfile);

                        // Falls back to AACObjectMain when the saved profile name resolves to no
                        // profile level.
                        int profile = codecProfile == null ? MediaCodecInfo.CodecProfileLevel.AACObjectMain : codecProfile.profile;
                        audioConfig = new AudioEncodeConfig(audioCodec, MediaFormat.MIMETYPE_AUDIO_AAC,
                                                                   audioBitrate,
                                                                        samplingRate,
                                                                        channelCount,
                                                                          profile);
                    }
                } else {
                    audioConfig = null;
                }

                // Without a video config nothing is recorded: the user is told to set parameters,
                // and the projection is released.
                if (videoConfig == null) {
                    Toast.makeText(overlayService, "Create Screen Recorder failure, Please open setting activity and set parameter", Toast.LENGTH_SHORT).show();
                    mediaProjection.stop();
                    Constants.recordingActive = false;
                } else {

                    // The recorder writes into "Auto Temp". The matching name in "Auto Video" is
                    // handed to the service as outputFile, and Recording_List lists that folder.
                    String folder = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)) + File.separator + overlayService.getResources().getString(R.string.app_name) + "/Auto Temp";
                    File dir = new File(folder);

                    String folderFinal = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)) + File.separator + overlayService.getResources().getString(R.string.app_name) + "/Auto Video";
                    File dir_final = new File(folderFinal);
                    // Recording goes ahead only if the temp folder exists or can be created; the
                    // final "Auto Video" folder is created alongside it.
                    if (dir.exists() || dir.mkdirs()) {
                        dir.mkdirs();
                        dir_final.mkdirs();
                        // Names have the form Rec-dd-MM-yyyy_HH-mm-ss_<width>x<height>.mp4, using
                        // the size after the portrait swap. Locale.US keeps the digits ASCII
                        // whatever the device language.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US);
                        File tempFile = new File(dir, "Rec-" + dateFormat.format(new Date()) + "_" + videoConfig.width + "x" + videoConfig.height + ".mp4");
                        // The final file has the same name as the temp file, so the two can be
                        // matched later.
                        File videoFile = new File(dir_final, tempFile.getName());
                        overlayService.tempFile = tempFile;
                        overlayService.outputFile = videoFile;
                        String path = tempFile.getAbsolutePath();


                        // The recorder writes to the temp file path, not to outputFile.
                        ScreenRecorder screenRecorder = new ScreenRecorder(videoConfig, audioConfig, 1, mediaProjection, path);
                        // RecordingOutput is given the service and the temp file as the recorder's
                        // callback.
                        screenRecorder.callback = new RecordingOutput(overlayService, tempFile);

                        // The recorder is stored on the service before the delayed start, since
                        // RecordingStartTask receives only the service.
                        overlayService.screenRecorder = screenRecorder;
                        Handler handler = new Handler();
                        // The Handler is created on this activity's thread, and the start runs 500
                        // ms later, after the activity has begun finishing below.
                        handler.postDelayed(new RecordingStartTask(overlayService), 500);

                    } else {
                        // The folder could not be created. The projection is stopped, and an already
                        // existing recorder is stopped with stopRecording(false).
                        mediaProjection.stop();
                        if (overlayService.screenRecorder != null) {
                            Toast.makeText(overlayService, "Permission denied! Screen recorder is cancel", Toast.LENGTH_SHORT).show();
                            Logger.logInfo("STOP_CALL", "cancelRecorder");
                            overlayService.stopRecording(false);
                        }
                    }

                }

                // Reached on every consent path, including the failure toast and the
                // folder-failure case.
                prefsEditor.putBoolean("star_recording", false);
                prefsEditor.apply();


                // Unbinds before finishing; onDestroy then sees serviceBound false and skips a
                // second unbind.
                if (serviceBound) {
                    unbindService(serviceConnection);
                    serviceBound = false;
                }

                // finishAffinity closes every activity of this task below this one, and
                // finishAndRemoveTask also drops the task from recents.
                finishAffinity();
                finishAndRemoveTask();
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the grant results and, once every permission in the set is
        // granted, calls the method annotated with this request code again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds when the activity ends before onActivityResult did, e.g. after a denied permission.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }





}
