package com.daltalin.blbl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.handlePicHttp
import app.ui.indicator.b
import d.f.a.c
import d.f.a.i
import d.f.a.m.n.k
import d.f.a.m.p.b.t
import d.f.a.q.e
import d.f.a.q.g_2
import java.util.concurrent.ExecutionException

object GlideUtils {
    @SuppressLint("CheckResult")
    fun getDefaultOption(cache: Boolean = true, radius: Int = 0, crop: Boolean = false, placeholder: Int = R.mipmap.ic_default_occupying): g_2 {
        val options = g_2()
        options.i(placeholder).m(placeholder)
        // The radius transformation is added only for positive values. Zero or negative leaves the
        // corners untouched.
        if (radius > 0) {
            val transformation = t(radius)
            options.s(d.f.a.m.g_2(d.f.a.m.p.b.g_2(), transformation), true)
        }
        if (crop) {
            options.s(b(), true)
        }
        // The two calls below are made only when caching is turned off.
        if (!cache) {
            options.f(k.b)
            options.r(true)
        }
        return options
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun <T> getFirstImg(context: Context, path: T): Bitmap {
        val requestBuilder: i = c.g(context)
        // Always uses options built with cache = false.
        val mOptions = getDefaultOption(false)
        synchronized(requestBuilder) {
            requestBuilder.i(mOptions)
        }
        val bitmapRequest = requestBuilder.b()
        bitmapRequest.F = path
        bitmapRequest.I = true
        return (bitmapRequest.G() as e<*>).get() as Bitmap
    }

    fun loadAvatar(iv: ImageView, url: Any?) {
        loadImg(iv, url, placeholder = R.mipmap.ic_avatar_default)
    }

    /**
     * The default options are built from cache, radius and placeholder at call time, and crop is
     * never set. Passing options explicitly ignores those three for the request, although
     * placeholder still covers an empty url.
     */
    fun loadImg(iv: ImageView, url: Any?, placeholder: Int = R.mipmap.ic_default_occupying, radius: Int = 0, allowGif: Boolean = false, cache: Boolean = true, options: g_2 = getDefaultOption(cache, radius, placeholder = placeholder)) {
        // An empty url loads only the placeholder and skips handlePicHttp.
        if (EmptyUtils.isEmpty(url)) {
            c.g(iv.context)
                .c()
                .C(placeholder)
                .A(iv)
        } else {
            // This is a substring match, so "a.gif?x=1" counts as a gif. A url that is not a
            // String never takes this path.
            if (allowGif && url is String && url.contains(".gif")) {
                val gifRequest = c.g(iv.context).d()
                gifRequest.D(handlePicHttp(url))
                gifRequest.a(options).A(iv)
            } else {
                val requestManager = c.g(iv.context)
                val model = handlePicHttp(url)
                val drawableRequest = requestManager.c()
                drawableRequest.F = model
                drawableRequest.I = true
                drawableRequest.a(options).A(iv)
            }
        }
    }

    fun loadImg(context: Context, url: Any?, target: d.f.a.q.j.g_2<Bitmap>) {
        if (EmptyUtils.isEmpty(url)) {
            // An empty url delivers the default placeholder to target.
            c.g(context).b().C(R.mipmap.ic_default_occupying).y(target)
        } else {
            val bitmapRequest = c.g(context).b()
            bitmapRequest.D(handlePicHttp(url))
            bitmapRequest.a(getDefaultOption()).y(target)
        }
    }
}
