/*
 * Wraps Glide image loading with shared request options. getDefaultOption builds the placeholder,
 * corner-rounding, cropping and caching settings that the loaders apply. loadImg shows the
 * placeholder when the url is empty and otherwise passes the url through handlePicHttp first;
 * getFirstImg loads a bitmap synchronously.
 */
package com.daltalin.blbl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.handlePicHttp
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ExecutionException

object GlideUtils {
    /**
     * RequestOptions calls here change options in place, so their return values are not used. The
     * placeholder also serves as the error image.
     */
    @SuppressLint("CheckResult")
    fun getDefaultOption(cache: Boolean = true, radius: Int = 0, crop: Boolean = false, placeholder: Int = R.mipmap.ic_default_occupying): RequestOptions {
        val options = RequestOptions()
        options.placeholder(placeholder).error(placeholder)
        // A radius above zero centre-crops first and then rounds the corners, so the corners are
        // rounded on the cropped image.
        if (radius > 0) {
            val transformation = RoundedCorners(radius)
            options.transform(MultiTransformation(CenterCrop(), transformation))
        }
        if (crop) {
            options.transform(CenterCrop())
        }
        // Turning caching off skips both the disk cache and the memory cache.
        if (!cache) {
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
            options.skipMemoryCache(true)
        }
        return options
    }

    /**
     * Blocks the calling thread until Glide finishes, with caching off; load failure or
     * interruption surfaces as the declared exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun <T> getFirstImg(context: Context, path: T): Bitmap {
        val requestBuilder: RequestManager = Glide.with(context)
        val mOptions = getDefaultOption(false)
        val bitmapRequest = requestBuilder.asBitmap().apply(mOptions)
        return (bitmapRequest.load(path).submit() as FutureTarget<*>).get() as Bitmap
    }

    fun loadAvatar(iv: ImageView, url: Any?) {
        loadImg(iv, url, placeholder = R.mipmap.ic_avatar_default)
    }

    /**
     * The default options are built from cache, radius and placeholder; if a caller passes options
     * explicitly, those three arguments affect only the empty-url case.
     */
    fun loadImg(iv: ImageView, url: Any?, placeholder: Int = R.mipmap.ic_default_occupying, radius: Int = 0, allowGif: Boolean = false, cache: Boolean = true, options: RequestOptions = getDefaultOption(cache, radius, placeholder = placeholder)) {
        if (EmptyUtils.isEmpty(url)) {
            Glide.with(iv.context)
                .asDrawable()
                .load(placeholder)
                .into(iv)
        } else {
            // GIF decoding is used only when allowed and the url is a String containing ".gif";
            // every other model loads as a drawable.
            if (allowGif && url is String && url.contains(".gif")) {
                val gifRequest = Glide.with(iv.context).asGif()
                gifRequest.load(url.handlePicHttp()).apply(options).into(iv)
            } else {
                val requestManager = Glide.with(iv.context)
                val model = url.handlePicHttp()
                val drawableRequest = requestManager.asDrawable()
                drawableRequest.load(model).apply(options).into(iv)
            }
        }
    }

    /**
     * Loads into a custom target with cached default options; an empty url delivers the default
     * placeholder bitmap instead.
     */
    fun loadImg(context: Context, url: Any?, target: Target<Bitmap>) {
        if (EmptyUtils.isEmpty(url)) {
            Glide.with(context).asBitmap().load(R.mipmap.ic_default_occupying).into(target)
        } else {
            val bitmapRequest = Glide.with(context).asBitmap()
            bitmapRequest.load(url.handlePicHttp()).apply(getDefaultOption()).into(target)
        }
    }
}
