/*
 * Probes whether a camera is usable by opening one and releasing it at once.
 */
package webshell.app.browser.camera.activity;

import android.hardware.Camera;

public class CameraUtils {
    /** true when a camera can be opened */
    public static boolean isCameraCanUse() {
        Camera camera;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            return false;
        }
        if (camera == null) {
            return false;
        }
        // Release right away so the probe keeps no hold on the camera.
        camera.release();
        return true;
    }
}
