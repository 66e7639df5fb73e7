// Stand-in for the lock-screen module's XNetworkImageView: a plain ImageView (the app loads images into it itself).
package com.lockscreen.xvolley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XNetworkImageView extends ImageView {
    public XNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
