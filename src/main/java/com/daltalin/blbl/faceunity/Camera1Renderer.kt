/*
 * Opens the first android.hardware.Camera that faces the requested way and sets up a 1280x720 NV21
 * preview into the renderer's SurfaceTexture. The latest frame bytes are kept in nv21Byte, and
 * closeCamera stops and releases the camera.
 */
package com.daltalin.blbl.faceunity

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.util.Log

/**
 * BaseCameraRenderer on android.hardware.Camera: NV21 preview callbacks feed the frame bytes.
 */
@Suppress("DEPRECATION")
class Camera1Renderer(activity: Activity, glSurfaceView: GLSurfaceView, listener: OnRendererStatusListener) :
    BaseCameraRenderer(activity, glSurfaceView, listener) {
    private var camera: Camera? = null

    override fun openCamera(cameraFacing: Int): Boolean {
        try {
            val info = Camera.CameraInfo()
            // getCameraInfo refills info for each id, and firstOrNull stops at the match, so info
            // still holds that camera's orientation below; if no camera matches, the method
            // returns false.
            val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
                Camera.getCameraInfo(it, info)
                info.facing == cameraFacing
            } ?: return false
            val cam = Camera.open(id)
            camera = cam
            cameraOrientation = info.orientation
            val params = cam.parameters
            params.previewFormat = ImageFormat.NV21
            params.setPreviewSize(cameraWidth, cameraHeight)
            cam.parameters = params
            // The same buffer is handed back after each frame, so a single array cycles and
            // nv21Byte points at the array the camera fills next.
            cam.setPreviewCallbackWithBuffer { data, c ->
                nv21Byte = data
                c.addCallbackBuffer(data)
            }
            // NV21 uses 12 bits per pixel: 1280 * 720 * 3 / 2 = 1,382,400 bytes.
            cam.addCallbackBuffer(ByteArray(cameraWidth * cameraHeight * 3 / 2))
            cam.setPreviewTexture(surfaceTexture)
            cam.startPreview()
            return true
        } catch (e: Exception) {
            Log.e("Camera1Renderer", "open camera failed", e)
            // Releases a camera that was opened before the failure, for example when the preview
            // size is rejected.
            closeCamera()
            return false
        }
    }

    override fun closeCamera() {
        camera?.apply {
            setPreviewCallbackWithBuffer(null)
            stopPreview()
            release()
        }
        camera = null
        nv21Byte = null
    }
}
