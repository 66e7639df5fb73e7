// Stand-in for FaceUnity's BeautyControlView: the beauty settings panel is not rebuilt; it holds only the save row the app shows.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BeautyControlView extends FrameLayout {
    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View save = new View(context);
        save.setId(com.daltalin.blbl.R.id.layout_save);
        save.setVisibility(GONE);
        addView(save);
    }

    /** The panel has no controls, so the listener (the app's FURenderer) is never called. */
    public void setOnFaceUnityControlListener(Object listener) {
    }

    /** Called by the app after setting the listener (name as the callers use it); the panel has nothing to refresh. */
    public void g() {
    }
}
