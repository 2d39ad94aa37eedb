/*
 * Holds one process-wide camera controller, chosen by SDK level when the class loads, and manages
 * an android.hardware.Camera's lifecycle around it. startCamera opens the camera through the
 * overridable createCamera, applies any saved parameters and enables an orientation listener that
 * writes into the orientation field; releaseCamera undoes this after stopping the preview.
 * captureMedia checks permissions, releases the camera, runs a MediaCaptureTask and reopens the
 * camera in its finally block when a preview was active. On project close, the registered listener
 * calls stopRecording, which stops any media recorder and then releases the camera.
 */
package fr.pcsoft.wdjava.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.OrientationEventListener;

import fr.pcsoft.wdjava.core.application.WDAppException;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.util.DeviceUtils;
import fr.pcsoft.wdjava.core.util.ProgressTask;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;
import fr.pcsoft.wdjava.ui.image.ImageLoader;

import java.util.LinkedList;

public class CameraController {
    /**
     * Constant strings built at class load through decodeString; the public and protected ones are
     * read from other classes as well.
     */
    private static final String text00 = decodeString(stringToChars(""));
    private static final String text02 = decodeString(stringToChars(""));
    private static final String text03 = decodeString(stringToChars(""));
    private static final String text04 = decodeString(stringToChars(""));
    private static final String text05 = decodeString(stringToChars(""));
    private static final String text06 = decodeString(stringToChars(""));
    private static final String text07 = decodeString(stringToChars(""));
    private static final String text08 = decodeString(stringToChars(""));
    private static final String text09 = decodeString(stringToChars(""));
    private static final String text10 = decodeString(stringToChars(""));
    private static final String text11 = decodeString(stringToChars(""));
    private static final String text12 = decodeString(stringToChars(""));
    protected static final String text13 = decodeString(stringToChars(""));
    private static final String text14 = decodeString(stringToChars(""));
    private static final String text15 = decodeString(stringToChars(""));
    private static final String text16 = decodeString(stringToChars(""));
    private static final String text17 = decodeString(stringToChars(""));
    protected static final String text18 = decodeString(stringToChars(""));
    private static final String text19 = decodeString(stringToChars(""));
    private static final String text20 = decodeString(stringToChars(""));
    private static final String text21 = decodeString(stringToChars(""));
    private static final String text22 = decodeString(stringToChars(""));
    private static final String text23 = decodeString(stringToChars(""));
    private static final String text24 = decodeString(stringToChars(""));
    private static final String text25 = decodeString(stringToChars(""));
    private static final String text26 = decodeString(stringToChars(""));
    private static final String text27 = decodeString(stringToChars(""));
    private static final String text28 = decodeString(stringToChars(""));
    private static final String text29 = decodeString(stringToChars(""));
    public static final String text30 = decodeString(stringToChars(""));
    private static final String text31 = decodeString(stringToChars(""));
    private static final String text32 = decodeString(stringToChars(""));
    private static final String text33 = decodeString(stringToChars(""));
    private static final String text34 = decodeString(stringToChars(""));
    private static final String text35 = decodeString(stringToChars(""));
    private static final String text36 = decodeString(stringToChars(""));
    private static final String text37 = decodeString(stringToChars(""));
    private static final String text38 = decodeString(stringToChars(""));
    private static final String text39 = decodeString(stringToChars(""));
    private static final String text40 = decodeString(stringToChars(""));
    private static final String text41 = decodeString(stringToChars(""));
    private static final String text42 = decodeString(stringToChars(""));
    private static final String text43 = decodeString(stringToChars(""));
    private static final String text44 = decodeString(stringToChars(""));
    private static final String text45 = decodeString(stringToChars(""));
    private static final String text46 = decodeString(stringToChars(""));
    private static final String text47 = decodeString(stringToChars(""));
    private static final String text48 = decodeString(stringToChars(""));
    private static final String text49 = decodeString(stringToChars(""));
    private static final String text50 = decodeString(stringToChars(""));
    private static final String text51 = decodeString(stringToChars(""));
    private static final String text52 = decodeString(stringToChars(""));
    private static final String text53 = decodeString(stringToChars(""));
    private static final String text54 = decodeString(stringToChars(""));
    private static final String text55 = decodeString(stringToChars(""));
    private static final String text56 = decodeString(stringToChars(""));
    private static final String text57 = decodeString(stringToChars(""));
    private static final String text58 = decodeString(stringToChars(""));
    private static final String text59 = decodeString(stringToChars(""));
    public static final String text60 = decodeString(stringToChars(""));
    private static final String text61 = decodeString(stringToChars(""));
    public static final String text62 = decodeString(stringToChars(""));
    private static final String text63 = decodeString(stringToChars(""));
    private static final String text64 = decodeString(stringToChars(""));
    private static final String text65 = decodeString(stringToChars(""));
    private static final String text66 = decodeString(stringToChars(""));
    protected static final String text67 = decodeString(stringToChars(""));
    private static final String text68 = decodeString(stringToChars(""));
    private static final String text69 = decodeString(stringToChars(""));
    private static final String text70 = decodeString(stringToChars(""));
    private static final String text71 = decodeString(stringToChars(""));
    private static final String text72 = decodeString(stringToChars(""));
    /**
     * Texts indexed by position: 0 and 1 go to the permission check, 2 and 3 to the capture error
     * messages, 5 to the open failure, 14 to the createCamera assertion, and 15 and 16 to the
     * recorder stop logs.
     */
    private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))
    , decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))
    , decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))
    , decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};
    /**
     * Assigned once by the static block at the end of the class; getInstance only returns it and
     * never creates one.
     */
    private static CameraController instance = null;
    /**
     * Null whenever the camera is released; startCamera opens it and releaseCamera clears it.
     */
    protected Camera camera = null;
    private MediaRecorder mediaRecorder = null;
    /**
     * Cleared by stopPreview; captureMedia reads it to decide whether to reopen the camera after a
     * capture.
     */
    private boolean previewing = false;
    private OrientationEventListener orientationListener = null;
    /**
     * Last angle stored by OrientationListener, -1 until the first report arrives.
     */
    protected int orientation = -1;
    /**
     * When non-null, applied to every newly opened camera in startCamera.
     */
    Camera.Parameters cameraParameters = null;
    boolean enabled = true;
    /**
     * -1 until createCamera picks an index; subclasses read and write it to choose which camera to
     * open.
     */
    protected int cameraId = -1;
    protected LinkedList<Object> callbacks = null;
    private boolean busy = false;
    protected int counter = 0;

    /**
     * Returns the controller made in the static block, a BackCameraController on SDK levels with
     * multiple-camera support.
     */
    public static final CameraController getInstance() {
        return instance;
    }

    /**
     * Every controller registers a project listener here, so closing the project stops recording
     * and releases the camera.
     */
    protected CameraController() {
        WDProjet.getInstance().ajouterEcouteurProjet(new ProjectCloseListener(this));
    }

    /**
     * Stops and frees the media recorder, then releases the camera in every case, even when no
     * recorder exists. Both kinds of stop failure are only logged; the finally block resets and
     * releases the recorder regardless, and the field is cleared only if it still refers to that
     * same recorder.
     */
    final synchronized void stopRecording() {
        if(mediaRecorder != null) {
            MediaRecorder recorder = mediaRecorder;
            if(recorder == null) {
                recorder = mediaRecorder;
            }

            if(recorder != null) {
                try {
                    recorder.stop();
                } catch (IllegalStateException e) {
                    ErrorLog.log(strings[15], e);
                } catch (RuntimeException e) {
                    ErrorLog.log(strings[16], e);
                } finally {
                    recorder.reset();
                    recorder.release();
                    if(recorder == mediaRecorder) {
                        mediaRecorder = null;
                    }

                }
            }
        }

        releaseCamera();
    }

    /**
     * Opens a camera only when none is held, but re-enables the orientation listener on each call.
     * Any exception from opening or applying parameters becomes a CameraException; because camera
     * is assigned before setParameters, a failure there leaves the opened camera in the field.
     */
    private synchronized void startCamera() {
        if(camera == null) {
            try {
                camera = this.createCamera();
                if(cameraParameters != null) {
                    camera.setParameters(cameraParameters);
                }
            } catch (Exception e) {
                throw new CameraException(Messages.formatMessageNoArgs(strings[5]));
            }
        }

        // Created lazily and kept across releases; releaseCamera only disables it, so later starts
        // reuse the same listener.
        if(orientationListener == null) {
            orientationListener = new OrientationListener(this, WDAppManager.getContext());
        }

        orientationListener.enable();
    }

    /**
     * stopPreview is virtual, so in the back-camera subclass this also cancels auto-focus; with no
     * camera open only the orientation listener is disabled.
     */
    private synchronized void releaseCamera() {
        this.stopPreview();
        if(camera != null) {
            camera.release();
            camera = null;
        }

        if(orientationListener != null) {
            orientationListener.disable();
        }

    }

    /**
     * Base version for devices without multi-camera support: it asserts that no index above 0 was
     * requested, records index 0 and opens the default camera. Subclasses override it to choose an
     * index.
     */
    protected Camera createCamera() {
        boolean defaultCamera = this.cameraId <= 0;
        ErrorLog.assertTrue(defaultCamera, strings[14]);
        this.cameraId = 0;
        return Camera.open();
    }

    /**
     * Returns the captured media path, or an empty string when the task produced none. Errors use
     * the message at strings[2] when nMediaType is 2 and strings[3] for any other type.
     */
    public final String captureMedia(int nMediaType) {
        // Permissions are checked only on SDK levels with runtime permissions; a refusal is
        // rethrown as a CameraException carrying the original message.
        if(DeviceUtils.isSdkVersionAtLeast(WDSdkVersion.RUNTIME_PERMISSIONS)) {
            try {
                WDAppManager.checkPermissions(strings[1], strings[0]);
            } catch (WDAppException e) {
                throw new CameraException(e.getMessage(), (byte) 0);
            }
        }

        Activity activity = CurrentActivity.get();
        // Capture start time in whole seconds, passed to the task.
        long timestamp = System.currentTimeMillis() / 1000L;
        ProgressTask task = new MediaCaptureTask(this, nMediaType, activity, timestamp);
        // the preview is stopped during the capture and restarted afterwards if it was running
        boolean restartPreview = this.camera != null && this.previewing;

        String result;
        try {
            this.releaseCamera();
            task.start(0, "", 0);
            // result is read as soon as start returns, so the task must have stored it by then.
            result = (String) task.result;
            // Null and empty results both become an empty string and skip image loading; a
            // non-empty path with nMediaType 2 is first handed to ImageLoader and then returned.
            if(result == null || result.equals("")) {
                result = "";
            } else if(nMediaType == 2) {
                ImageLoader.getInstance().load(result, 1, 0);
            }
        } catch (Exception e) {
            // Every failure in the capture is wrapped, with the original exception message kept as
            // the second argument.
            String errorMessage;
            if(nMediaType == 2) {
                errorMessage = Messages.formatMessageNoArgs(strings[2]);
            } else {
                errorMessage = Messages.formatMessageNoArgs(strings[3]);
            }

            throw new CameraException(errorMessage, e.getMessage());
        } finally {
            // restartPreview was captured before releaseCamera cleared camera and previewing;
            // startCamera reopens the camera and its listener but does not start a preview itself.
            if(restartPreview) {
                this.startCamera();
            }

        }

        return result;
    }

    /**
     * The preview callback is removed before the preview stops, and previewing is cleared only
     * when a camera is held. BackCameraController overrides this, so releaseCamera reaches the
     * subclass version.
     */
    public void stopPreview() {
        if(camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            this.previewing = false;
            if(this.callbacks == null) {
                return;
            }
            if(this.callbacks.isEmpty()) {
                return;
            }
            for (Object callback : this.callbacks) {
            }
        }

    }

    /**
     * In-place XOR over the array with a key that cycles every five positions, like the subclass
     * helper but with its own keys; the interned result is returned.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char current = chars[index];
            char key;
            switch (index % 5) {
                case 0:
                    key = '?';
                    break;
                case 1:
                    key = '9';
                    break;
                case 2:
                    key = 'P';
                    break;
                case 3:
                    key = '=';
                    break;
                default:
                    key = '\u0013';
            }

            chars[index] = (char) (current ^ key);
        }

        return (new String(chars)).intern();
    }

    /**
     * Only a one-character input gets this extra XOR; empty and longer inputs pass through
     * unchanged.
     */
    private static char[] stringToChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 19;
        }

        return chars;
    }

    static {
        // Runs once when the class loads, so the controller type is fixed for the whole process.
        if(DeviceUtils.getSdkVersion() >= WDSdkVersion.MULTIPLE_CAMERAS.apiLevel) {
            instance = new BackCameraController();
        } else {
            instance = new CameraController();
        }
    }
}
