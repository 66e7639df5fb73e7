/*
 * Draws a camera preview with OpenGL ES 2 on the GL thread. onSurfaceCreated builds an external
 * texture, two shader programs and a SurfaceTexture, then asks the subclass to open the camera
 * into it. Each camera frame requests a redraw, and onDrawFrame latches the frame, hands the bytes
 * and the texture to the listener, and draws whichever texture comes back over the whole view.
 * onPause closes the camera and the texture on the GL thread before pausing the view.
 */
package com.daltalin.blbl.faceunity

import android.app.Activity
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Camera preview on a GLSurfaceView: the camera (opened by the subclass) fills an external
 * texture and NV21 buffers; each frame goes to the listener (the beauty filter), and the texture it
 * returns is drawn. Without a camera nothing is drawn and the screen stays usable.
 */
abstract class BaseCameraRenderer(
    protected val activity: Activity,
    protected val glSurfaceView: GLSurfaceView,
    protected val listener: OnRendererStatusListener
) : GLSurfaceView.Renderer {
    /**
     * 1 is the front camera in Camera.CameraInfo terms; this value is passed to openCamera.
     */
    protected var cameraFacing = 1
    /**
     * Reported to the listener only after openCamera, which may replace it with the camera's own
     * orientation.
     */
    protected var cameraOrientation = 270
    protected var cameraWidth = 1280
    protected var cameraHeight = 720
    protected var cameraTexId = 0
    protected var surfaceTexture: SurfaceTexture? = null
    /**
     * Volatile because the preview callback writes it while the GL thread reads it on every draw;
     * it is null while no camera is open.
     */
    @Volatile
    protected var nv21Byte: ByteArray? = null
    private val texMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private val mvpMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private var oesProgram = 0
    private var texProgram = 0
    /**
     * Four corners as x,y pairs (8 floats of 4 bytes make 32 bytes); drawn as a triangle strip,
     * they cover the whole view.
     */
    private val quad = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
        .put(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)).also { it.position(0) }

    /** Opens the camera facing this way and starts its preview into surfaceTexture; false without a camera. */
    protected abstract fun openCamera(cameraFacing: Int): Boolean

    protected abstract fun closeCamera()

    fun onResume() {
        glSurfaceView.onResume()
    }

    fun onPause() {
        // Queued so that the camera and the SurfaceTexture are torn down on the GL thread that
        // created them, and queued before the view pauses.
        glSurfaceView.queueEvent {
            closeCamera()
            surfaceTexture?.release()
            surfaceTexture = null
            listener.onSurfaceDestroy()
        }
        glSurfaceView.onPause()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        cameraTexId = GlUtil.createOesTexture()
        oesProgram = GlUtil.createTextureProgram(true)
        texProgram = GlUtil.createTextureProgram(false)
        surfaceTexture = SurfaceTexture(cameraTexId).apply {
            setOnFrameAvailableListener { glSurfaceView.requestRender() }
        }
        listener.onSurfaceCreated()
        if (openCamera(cameraFacing)) {
            listener.onCameraChanged(cameraFacing, cameraOrientation)
        } else {
            Log.e("CameraRenderer", "no camera")
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        listener.onSurfaceChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        val st = surfaceTexture ?: return
        st.updateTexImage()
        st.getTransformMatrix(texMatrix)
        val tex = listener.onDrawFrame(nv21Byte, cameraTexId, cameraWidth, cameraHeight, mvpMatrix, texMatrix, st.timestamp)
        // 0, a negative id or the camera's own id all mean the camera texture is drawn with the
        // external-sampler program; any other id is drawn as a 2D texture.
        val oes = tex <= 0 || tex == cameraTexId
        val program = if (oes) oesProgram else texProgram
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(if (oes) GLES11Ext.GL_TEXTURE_EXTERNAL_OES else GLES20.GL_TEXTURE_2D, if (oes) cameraTexId else tex)
        // texMatrix, taken from the SurfaceTexture, maps the frame's texture coordinates in the
        // shader; mvpMatrix is only handed to the listener.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0)
        val pos = GLES20.glGetAttribLocation(program, "aPos")
        GLES20.glEnableVertexAttribArray(pos)
        // A stride of 8 is two floats per vertex.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 8, quad)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }
}
