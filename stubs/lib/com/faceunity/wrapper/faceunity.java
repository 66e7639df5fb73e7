// Stand-in for FaceUnity Nama's JNI wrapper: a renderer, so frames pass through unchanged.
package com.faceunity.wrapper;

public class faceunity {
    /** Returns the camera texture as it came in. */
    public static int fuDualInputToTexture(byte[] img, int texId, int flags, int w, int h, int frameId, int[] items) {
        return texId;
    }

    /** Leaves the NV21 image as it is; there is no output texture. */
    public static int fuRenderToNV21Image(byte[] img, int w, int h, int frameId, int[] items, int flags) {
        return 0;
    }
}
