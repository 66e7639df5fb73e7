// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nrtc.sdk.video;

/** A captured frame handed to the frame filter. Only I420 (format 1) buffers are held. */
public class VideoFrame {
    public static final int FORMAT_I420 = 1;

    private final Buffer buffer;
    private final int rotation;
    private final long timestampMs;

    public VideoFrame(Buffer buffer, int rotation, long timestampMs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampMs = timestampMs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    /** Wraps a copy of the bytes; only I420 can be held. */
    public static Buffer asBuffer(byte[] data, int format, int width, int height) throws IllegalAccessException {
        if (format != FORMAT_I420) {
            throw new IllegalAccessException("format " + format);
        }
        return new Buffer(data.clone(), format, width, height);
    }

    public static class Buffer {
        private byte[] data;
        private final int format;
        private final int width;
        private final int height;

        Buffer(byte[] data, int format, int width, int height) {
            this.data = data;
            this.format = format;
            this.width = width;
            this.height = height;
        }

        public int getFormat() {
            return format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void toBytes(byte[] out) {
            System.arraycopy(data, 0, out, 0, Math.min(data.length, out.length));
        }

        /** Turns the I420 picture clockwise by 90, 180 or 270 degrees; other angles copy it. */
        public Buffer rotate(int degrees) {
            int turns = ((degrees % 360) + 360) % 360 / 90;
            if (degrees % 90 != 0 || turns == 0) {
                return new Buffer(data.clone(), format, width, height);
            }
            boolean swap = turns % 2 == 1;
            int w2 = swap ? height : width, h2 = swap ? width : height;
            byte[] out = new byte[data.length];
            int ySize = width * height, cw = width / 2, ch = height / 2;
            rotatePlane(data, 0, width, height, out, 0, turns);
            rotatePlane(data, ySize, cw, ch, out, ySize, turns);
            rotatePlane(data, ySize + cw * ch, cw, ch, out, ySize + cw * ch, turns);
            return new Buffer(out, format, w2, h2);
        }

        private static void rotatePlane(byte[] in, int off, int w, int h, byte[] out, int outOff, int turns) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int nx, ny, nw;
                    if (turns == 1) { nx = h - 1 - y; ny = x; nw = h; }
                    else if (turns == 2) { nx = w - 1 - x; ny = h - 1 - y; nw = w; }
                    else { nx = y; ny = w - 1 - x; nw = h; }
                    out[outOff + ny * nw + nx] = in[off + y * w + x];
                }
            }
        }

        public void release() {
            data = new byte[0];
        }
    }
}
