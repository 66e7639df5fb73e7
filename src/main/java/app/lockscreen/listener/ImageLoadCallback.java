/*
 * Image-load listener for a news view: a failed load hides the view's image view, and a successful
 * load shows it and puts the loaded bitmap in it, so a failed load leaves no empty image slot.
 */
package app.lockscreen.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.lockscreen.news.ui.LockScreenNewsView;

import lib.lockscreen.net.RequestError;
import lib.lockscreen.net.toolbox.image.ImageLoadListener;
import lib.lockscreen.net.toolbox.image.ImageResult;

public class ImageLoadCallback implements ImageLoadListener {

    public final LockScreenNewsView view;

    public ImageLoadCallback(LockScreenNewsView view) {
        this.view = view;
    }

    @Override
    public void onError(RequestError error) {
        view.imageView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(ImageResult container, boolean isInit) {
        view.imageView.setVisibility(View.VISIBLE);
        Bitmap bitmap = container.bitmap;
        view.imageView.setImageBitmap(bitmap);
    }
}
