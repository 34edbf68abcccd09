/*
 * Opens the camera while the activity is in the foreground, shows its preview on a SurfaceView
 * built in code, and runs the ZXing QR reader on each preview frame. The preview needs both the
 * camera, opened in onResume, and the surface holder, from surfaceCreated, so whichever arrives
 * second calls startPreview. onPause clears the frame callback, stops the preview and releases the
 * camera. On the first decoded code, the text is posted on the EventBus under
 * BrowserApp.requestCodeLocation and the activity finishes.
 */
package webshell.app.browser.camera.activity;

import app.ads.ui.BusEvent;
import app.ads.ui.EventBus;
import app.browser.BrowserApp;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/** Camera preview that scans QR codes and sends what they hold to the browser. */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader serves every frame; the finally block in onPreviewFrame resets it after each
     * attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Preview size in pixels, set in onResume; onPreviewFrame uses it to read the NV21 buffer,
     * whose first width*height bytes are the luminance plane.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera is busy or not permitted; both cases end in finish.
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
        }
        if (camera == null) {
            finish();
            return;
        }
        // The preview size is used as the camera reports it, so a 640x480 preview gives a 640*480
        // = 307200 byte luminance plane in each frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;
        // Registered before the preview starts, so the first frames reach onPreviewFrame.
        camera.setPreviewCallback(this);
        // If surfaceCreated ran and the surface has not been destroyed since, the preview starts
        // here; otherwise surfaceCreated starts it.
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release so no frame arrives for a released camera,
            // and camera is nulled so surfaceCreated won't start a preview on it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Expects camera and holder to be non-null; each of the two callers checks the field it did
     * not set.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // Without a display surface there is no preview to scan, so the screen closes.
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    /**
     * The preview size is never matched to the surface, so a size change needs no action.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder keeps a later onResume from binding the preview to a surface that no
        // longer exists.
        this.holder = null;
    }

    /** A preview frame (NV21, the preview size): on a QR code, its text goes to the browser. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive after finish was called for a decoded code; returning early
        // keeps the result from being sent twice.
        if (isFinishing()) {
            return;
        }
        // The whole frame is read as luminance only: cropped from (0, 0) at full width and height,
        // not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            EventBus.sendEvent(new BusEvent<>(BrowserApp.requestCodeLocation, result.getText()));
            finish();
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset clears the reader's state, so each frame is decoded on its own.
            reader.reset();
        }
    }
}
