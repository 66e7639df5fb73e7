/*
 * Creates the GL objects the camera renderer draws with. These are the external texture that the
 * camera fills and two programs that draw a texture over the whole view, one sampling an external
 * texture and one a plain 2D texture. Every call here needs a current GL context.
 */
package com.daltalin.blbl.faceunity

import android.app.ActivityManager
import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20

/**
 * GL helpers of the camera preview.
 */
object GlUtil {
    /** 3 when the device offers OpenGL ES 3, else 2. */
    @JvmStatic
    fun getSupportGLVersion(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x30000 is version 3.0.
        return if (am.deviceConfigurationInfo.reqGlEsVersion >= 0x30000) 3 else 2
    }

    /** A new external (camera) texture. */
    @JvmStatic
    fun createOesTexture(): Int {
        val tex = IntArray(1)
        GLES20.glGenTextures(1, tex, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // External textures accept only clamp-to-edge wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        return tex[0]
    }

    /** A program drawing a full-screen quad with one texture (external when oes is true). */
    @JvmStatic
    fun createTextureProgram(oes: Boolean): Int {
        // Maps each corner to texture coordinates from 0 to 1, for example (-1,-1) to (0,0) and
        // (1,1) to (1,1), then applies uTex.
        val vs = "uniform mat4 uTex;attribute vec4 aPos;varying vec2 vTc;" +
            "void main(){gl_Position=aPos;vTc=(uTex*vec4((aPos.xy+1.0)/2.0,0.0,1.0)).xy;}"
        // uS is never set, so it keeps 0, which is texture unit 0, the unit the renderer binds
        // before it draws.
        val fs = (if (oes) "#extension GL_OES_EGL_image_external : require\nprecision mediump float;uniform samplerExternalOES uS;"
        else "precision mediump float;uniform sampler2D uS;") +
            "varying vec2 vTc;void main(){gl_FragColor=texture2D(uS,vTc);}"
        val program = GLES20.glCreateProgram()
        for ((type, src) in listOf(GLES20.GL_VERTEX_SHADER to vs, GLES20.GL_FRAGMENT_SHADER to fs)) {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, src)
            GLES20.glCompileShader(shader)
            GLES20.glAttachShader(program, shader)
        }
        GLES20.glLinkProgram(program)
        return program
    }
}
