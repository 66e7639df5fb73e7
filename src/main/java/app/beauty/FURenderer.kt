package app.beauty

import android.content.Context
import android.hardware.Camera
import android.util.Log
import com.faceunity.wrapper.faceunity

/**
 * The app's camera-beauty glue over the FaceUnity engine (com.faceunity.wrapper.faceunity): it
 * hands each camera frame to the engine with the current frame number and camera settings.
 * CallActivity renders I420 call frames into a readback buffer; PreviewBeautyActivity renders the
 * preview with its own render code from these fields. The settings panel (BeautyControlView) takes
 * it as its listener.
 */
@Suppress("DEPRECATION")
class FURenderer private constructor(
    val inputTextureType: Int,
    var cameraFacing: Int,
    private var inputOrientation: Int
) {
    // format of the frames handed over as bytes: NV21, the engine's 0
    val inputImageFormat = 0
    var frameId = 0
    // handles of the loaded beauty items; the panel loads none
    val items = IntArray(0)
    private var started = false
    // render timing: on, start of the current render and nanoseconds summed since the last report
    var needBenchmark = false
    var renderStart = 0L
    var renderTime = 0L

    fun start() {
        frameId = 0
        started = true
    }

    fun release() {
        started = false
    }

    fun onSurfaceCreated() = start()

    fun onSurfaceDestroyed() = release()

    fun onCameraChanged(cameraFacing: Int, cameraOrientation: Int) {
        this.cameraFacing = cameraFacing
        inputOrientation = cameraOrientation
        frameId = 0
    }

    /** Called before each frame is rendered; with timing on, logs the mean render time every 100 frames. */
    fun prepareDrawFrame() {
        if (needBenchmark && frameId > 0 && frameId % 100 == 0) {
            Log.d(TAG, "render " + renderTime / 100 / 1000 + " us/frame")
            renderTime = 0
        }
    }

    /** Renders the frame img (w x h) and leaves the result in readback (readbackW x readbackH). */
    fun renderFrame(img: ByteArray, w: Int, h: Int, readback: ByteArray, readbackW: Int, readbackH: Int, flags: Int): Int {
        val result = if (started) faceunity.fuRenderToNV21Image(img, w, h, frameId++, items, flags) else 0
        System.arraycopy(img, 0, readback, 0, minOf(img.size, readback.size, readbackW * readbackH * 3 / 2))
        return result
    }

    class Builder(context: Context) {
        private var inputTextureType = 0
        private var cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
        private var inputOrientation = 270

        /** Asks for the renderer's own GL context; the engine here draws on no GL context at all. */
        fun createEGLContext(create: Boolean) = this

        fun inputTextureType(type: Int) = apply { inputTextureType = type }

        fun setCameraFacing(facing: Int) = apply { cameraFacing = facing }

        fun setInputOrientation(orientation: Int) = apply { inputOrientation = orientation }

        fun build() = FURenderer(inputTextureType, cameraFacing, inputOrientation)
    }

    companion object {
        private const val TAG = "FURenderer"

        /** One-time engine set-up; the engine here needs no key or bundle files. */
        @JvmStatic
        fun setup(context: Context) {
            Log.i(TAG, "setup " + context.packageName)
        }

        /**
         * Sensor orientation of the camera facing cameraType; a device with no such camera gets the
         * usual 270 (front) or 90 (back).
         */
        @JvmStatic
        fun cameraOrientation(cameraType: Int): Int {
            val info = Camera.CameraInfo()
            for (i in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(i, info)
                if (info.facing == cameraType) return info.orientation
            }
            return if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) 270 else 90
        }
    }
}
