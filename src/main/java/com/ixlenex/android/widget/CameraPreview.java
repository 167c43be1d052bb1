package com.ixlenex.android.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixlenex.android.util.Log;

import java.io.IOException;

/**
 * Shows what the camera sees. The preview runs while the surface exists; the owner of the camera
 * stops and releases it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final Log mLog = Log.getLogger(CameraPreview.class);

    private final Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            mLog.warn("could not start the camera preview", e);
        }
    }

    /**
     * The preview is restarted on the changed surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            mLog.warn("could not restart the camera preview", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
