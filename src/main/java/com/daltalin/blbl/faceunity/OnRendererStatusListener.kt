package com.daltalin.blbl.faceunity

/**
 * What a camera renderer reports to its screen: surface life, the camera in use, and each frame
 * (NV21 bytes and the OES texture), for which the screen returns the texture to show (0: the
 * camera's own).
 */
interface OnRendererStatusListener {
    fun onSurfaceCreated()

    fun onSurfaceChanged(width: Int, height: Int)

    fun onDrawFrame(cameraNv21Byte: ByteArray?, cameraTexId: Int, cameraWidth: Int, cameraHeight: Int,
                    mvpMatrix: FloatArray?, texMatrix: FloatArray?, timeStamp: Long): Int

    fun onSurfaceDestroy()

    fun onCameraChanged(cameraFacing: Int, cameraOrientation: Int)
}
