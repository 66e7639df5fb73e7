// Stand-in for SVGAPlayer's SVGAImageView: plays nothing; a started animation finishes at once and calls onFinished as the library does at the end.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    /**
     * Ignores loops and never calls onStep, whereas SVGAPlayer steps through every frame and
     * repeats loops times, 0 meaning forever.
     */
    public void startAnimation() {
        animating = true;
        handler.post(() -> {
            if (!animating) return;
            stopAnimation(clearsAfterStop);
            if (callback != null) callback.onFinished();
        });
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) setImageDrawable(null);
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }
}
