/*
 * Opens the device's back-facing camera when one exists, otherwise camera index 0, and extends the
 * base preview shutdown so a pending auto-focus runner is cancelled first. The chosen index is
 * cached in cameraId, so the camera scan runs only on the first open.
 */
package fr.pcsoft.wdjava.camera;

import android.hardware.Camera;

public final class BackCameraController extends CameraController {
    private static final String[] backTexts = {
            decodeString(stringToChars("")),decodeString(stringToChars("")),decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))
    };
    protected AutoFocusRunner autoFocus = null;

    public BackCameraController() {
    }

    @Override
    protected final Camera createCamera() {
        int cameraCount;
        // -1 means no camera has been chosen yet; once an index is stored, later opens reuse it
        // without scanning again.
        if(this.cameraId == -1) {
            cameraCount = Camera.getNumberOfCameras();

            // prefer the first back-facing camera, else the first one available
            for(int i = 0; i < cameraCount; ++i) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    this.cameraId = i;
                    break;
                }
            }

            // Reached only when no camera reports back-facing; with at least one camera present,
            // index 0 is used instead.
            if(this.cameraId == -1 && cameraCount > 0) {
                this.cameraId = 0;
            }
        }

        return Camera.open(this.cameraId);
    }

    @Override
    public final void stopPreview() {
        // The runner is cancelled and cleared before the base class stops the preview, so a later
        // preview needs a new runner.
        if(autoFocus != null) {
            autoFocus.cancel();
            autoFocus = null;
        }

        super.stopPreview();
    }

    /**
     * XORs each char in place with a key that cycles every five positions, then returns the
     * interned string; the array passed in is overwritten.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char current = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 47;
            }
            chars[index] = (char) (current ^ key);
        }

        return (new String(chars)).intern();
    }

    /**
     * Only a one-character input gets this extra XOR; empty and longer inputs are returned
     * unchanged.
     */
    private static char[] stringToChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 47;
        }

        return chars;
    }
}
