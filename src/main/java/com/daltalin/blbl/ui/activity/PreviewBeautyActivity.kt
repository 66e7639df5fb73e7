/*
 * Runs a live camera preview with FaceUnity beauty effects on a GLSurfaceView. Camera1Renderer
 * drives the surface and calls back into this activity, as its OnRendererStatusListener, for
 * surface creation, camera changes and every frame. onDrawFrame passes each frame, with the
 * FURenderer's items, flags and frame counter, to a native faceunity render call and returns that
 * call's result. FURenderer.setup runs before the builder creates mFURenderer, and mFURenderer
 * exists before the GL renderer is attached, because the surface and frame callbacks use it. The
 * beauty control view sends its settings straight to mFURenderer.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import com.faceunity.wrapper.faceunity
import com.daltalin.blbl.R
import com.daltalin.blbl.faceunity.BaseCameraRenderer
import com.daltalin.blbl.faceunity.Camera1Renderer
import com.daltalin.blbl.faceunity.GlUtil
import com.daltalin.blbl.faceunity.OnRendererStatusListener
import com.daltalin.blbl.other.MessageEvent
import app.core.BaseActivity
import app.core.BackClickListener
import app.beauty.FURenderer
import kotlinx.android.synthetic.main.activity_preview_beauty.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PreviewBeautyActivity : BaseActivity(), OnRendererStatusListener {
    /**
     * Reusable copy buffer for the NV21-only path, reallocated only when the frame size changes.
     */
    private var nv21Copy: ByteArray? = null
    private lateinit var mCameraRenderer: BaseCameraRenderer
    private lateinit var mFURenderer: FURenderer
    /**
     * Selects the texture-plus-NV21 render path; the NV21-only branch in onDrawFrame runs only
     * when this is false.
     */
    private var useTexture = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_beauty)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered here and unregistered in onDestroy, so the bus drops its reference when the
        // activity is destroyed.
        EventBus.getDefault().register(this)
        iv_back.setOnClickListener(BackClickListener(this))
        // GLSurfaceView requires the client version to be set before setRenderer is called.
        gl_surface.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this))
        mCameraRenderer = Camera1Renderer(this, gl_surface, this)

        FURenderer.setup(this)

        val builder = FURenderer.Builder(this)
        // These builder values become the inputTextureType and cameraFacing that onDrawFrame reads
        // when building render flags.
        builder.inputTextureType(1)
        builder.setCameraFacing(1)
        builder.setInputOrientation(90)
        mFURenderer = builder.build()

        // Comes after mFURenderer is built, since the renderer's callbacks can start as soon as
        // the surface exists.
        gl_surface.setRenderer(mCameraRenderer)
        // Frames are drawn only when a render is requested, not continuously.
        gl_surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)
        beauty_control_view.setOnFaceUnityControlListener(mFURenderer)
        beauty_control_view.g()
        // Uses the app's R explicitly to reach layout_save inside the control view and make it
        // visible.
        beauty_control_view.findViewById<View>(com.daltalin.blbl.R.id.layout_save).visibility = View.VISIBLE
    }

    override fun statusBarTextBlack(): Boolean = false

    override fun onSurfaceCreated() {
        mFURenderer.onSurfaceCreated()
    }

    override fun onSurfaceDestroy() {
        mFURenderer.onSurfaceDestroyed()
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
    }

    override fun onCameraChanged(cameraFacing: Int, cameraOrientation: Int) {
        mFURenderer.onCameraChanged(cameraFacing, cameraOrientation)
    }

    override fun onDestroy() {
        // onSurfaceDestroyed() also runs in onSurfaceDestroy, so it can be called twice during teardown.
        mFURenderer.onSurfaceDestroyed()
        EventBus.getDefault().unregister(this)
        // Clears the keep-screen-on flag that onCreate added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun onDrawFrame(cameraNv21Byte: ByteArray?, cameraTexId: Int, cameraWidth: Int, cameraHeight: Int, mvpMatrix: FloatArray?, texMatrix: FloatArray?, timeStamp: Long): Int {
        val renderFrame: Int
        if (useTexture) {
            // A frame renders only with a positive texture id, non-null NV21 bytes and positive
            // dimensions; otherwise 0 is returned and an error is logged.
            if (cameraTexId > 0 && cameraNv21Byte != null && cameraWidth > 0 && cameraHeight > 0) {
                mFURenderer.prepareDrawFrame()
                // The flags combine the renderer's texture type and image format bits; when
                // cameraFacing is not 1, bit 0x20 is also set, the same rule the NV21 branch
                // applies to framework.
                var flags = mFURenderer.inputTextureType or mFURenderer.inputImageFormat
                if (mFURenderer.cameraFacing != 1) {
                    flags = flags or 0x20
                }
                // With benchmarking on, each frame's elapsed nanoseconds are added to renderTime,
                // so it accumulates across frames.
                if (mFURenderer.needBenchmark) {
                    mFURenderer.renderStart = System.nanoTime()
                }
                // frameId++ passes the current id and then advances it, so each rendered frame
                // gets a distinct, increasing id.
                renderFrame = faceunity.fuDualInputToTexture(
                        cameraNv21Byte, cameraTexId, flags, cameraWidth, cameraHeight,
                        mFURenderer.frameId++, mFURenderer.items
                )
                if (mFURenderer.needBenchmark) {
                    mFURenderer.renderTime += System.nanoTime() - mFURenderer.renderStart
                }
            } else {
                renderFrame = 0
                Log.e("FURenderer", "onDrawFrame data null")
            }
        } else {
            if (cameraNv21Byte != null) {
                // The buffer is reused while sizes match: a 1280x720 NV21 frame is 1280*720*3/2 =
                // 1382400 bytes, so consecutive frames of that size share one array.
                nv21Copy = if (nv21Copy == null || nv21Copy?.size != cameraNv21Byte.size) ByteArray(cameraNv21Byte.size) else nv21Copy
                // The native call receives this copy instead of the camera's own array.
                System.arraycopy(cameraNv21Byte, 0, nv21Copy, 0, cameraNv21Byte.size)
                if (nv21Copy != null && cameraWidth > 0 && cameraHeight > 0) {
                    mFURenderer.prepareDrawFrame()
                    val framework = if (mFURenderer.cameraFacing != 1) {
                        mFURenderer.inputImageFormat or 0x20
                    } else {
                        mFURenderer.inputImageFormat
                    }
                    if (mFURenderer.needBenchmark) {
                        mFURenderer.renderStart = System.nanoTime()
                    }
                    renderFrame = faceunity.fuRenderToNV21Image(
                            nv21Copy, cameraWidth, cameraHeight, mFURenderer.frameId++, mFURenderer.items, framework
                    )
                    if (mFURenderer.needBenchmark) {
                        mFURenderer.renderTime += System.nanoTime() - mFURenderer.renderStart
                    }
                } else {
                    renderFrame = 0
                    Log.e("FURenderer", "onDrawFrame data null")
                }
            } else {
                // A null NV21 frame returns 0 without logging.
                renderFrame = 0
            }
        }
        return renderFrame
    }

    override fun onResume() {
        super.onResume()
        // Camera capture and GL rendering follow the activity's resume and pause.
        mCameraRenderer.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCameraRenderer.onPause()
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "refresh_userinfo" -> {
            }
        }
    }
}
