/*
 * Implements the com.luck.picture library's ImageEngine with Glide, so the library's previews,
 * folder covers, grid thumbnails and GIFs all load through one shared instance. createGlideEngine
 * creates that instance on first use, re-checking the static field inside a lock on the class so
 * that racing first calls construct it once. The plain preview load delegates to GlideUtils. The
 * other methods build a fresh Glide request per call and hand the decoded result to a target: the
 * two long-image variants decide per bitmap whether the ordinary ImageView or the
 * SubsamplingScaleImageView shows it, and one of them also drives a loading callback.
 */
package com.daltalin.blbl.utils;

import com.daltalin.blbl.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    public static GlideEngine instance;

    public static GlideEngine createGlideEngine(){
        if(instance==null){
            synchronized (GlideEngine.class){
                if(instance==null){
                    instance=new GlideEngine();
                }
            }
        }
        return instance;
    }
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 加载显示的ImageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Delegates to the shared GlideUtils helper, passing the picture placeholder both as a
        // direct argument and inside the options built by getDefaultOption.
        GlideUtils glideUtils = GlideUtils.INSTANCE;
        glideUtils.loadImg(imageView, url, R.mipmap.ic_picture_placeholder, 0, false, true, glideUtils.getDefaultOption(true, 0, false, R.mipmap.ic_picture_placeholder));
    }

    /**
     * 加载网络图片适配长图方案
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 加载显示的ImageView
     * @param longImageView 加载长图的ImageView
     * @param callback  网络图片加载监听，用于显示和隐藏加载状态
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Loads as a Bitmap rather than a Drawable, because the long-image check needs pixel
        // dimensions and SubsamplingScaleImageView takes an ImageSource built from a bitmap.
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        // 设置加载地址
        request.load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Loading is hidden before the null check, so the indicator goes away even
                        // when no bitmap arrives; onLoadStarted below shows it and onLoadFailed
                        // hides it.
                        if (callback != null) callback.onHideLoading();
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Both views have their visibility set every time, so exactly one of
                            // them is visible for the current image even if the pair last showed
                            // the other kind.
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // super.onLoadStarted lets ImageViewTarget show the placeholder before the
                        // callback is told to show its loading state.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The superclass shows the error drawable, if any; the callback is then
                        // told to hide loading so the indicator is not left running after a
                        // failure.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }
                });
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 相册目录的ImageView
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        // The error option shows the picture library's placeholder when a folder cover fails to
        // load, and a successful load goes to the rounded-corner target below.
        request.load(url).apply(new RequestOptions().error(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        Resources resources = context.getResources();
                        // Wrapping the bitmap in a RoundedBitmapDrawable rounds the corners at
                        // draw time without changing the bitmap; the radius of 8.0 is in pixels
                        // rather than dp, so its visible size varies with screen density.
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
                        // 圆角设为8
                        roundedDrawable.setCornerRadius(8.0F);
                        imageView.setImageDrawable(roundedDrawable);
                    }
                });
    }

    /**
     * 加载指定图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 显示图片的ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails load as a Drawable straight into the ImageView, so Glide's own target
        // handles sizing and animated formats; only an error placeholder is added.
        RequestBuilder<Drawable> request = Glide.with(context).asDrawable();
        request.load(url).apply(new RequestOptions().error(com.luck.picture.lib.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * 加载图片长图方案
     *
     * @param context       上下文
     * @param url           图片路径
     * @param imageView     预览显示的ImageView
     * @param longImageView 加载长图的ImageView
     *
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same flow as the callback variant above, but without the loading callback or the
        // onLoadStarted and onLoadFailed overrides, so the base ImageViewTarget handles
        // placeholders and errors alone.
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载gif图片
     *
     * @param context 上下文
     * @param url       图片路径
     * @param imageView 显示图片的ImageView
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Uses asGif() on the builder and loads straight into imageView, with no placeholder option
        // and no long-image check.
        RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
        request.load(url).into(imageView);
    }
}
