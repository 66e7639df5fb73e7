/*
 * Kotlin extension helpers used across the UI for common jobs. They resolve image URLs against the
 * remote prefix held in Constants, show toasts only while the app is in the foreground, load
 * images through GlideUtils and format large counts. Click throttling keeps its state in the
 * shared ViewClickDelay object, so the limit spans all views rather than each view separately.
 */
package com.daltalin.blbl.other

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.callorder.QiniuUploader
import app.callorder.UserManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.utils.GlideUtils
import com.daltalin.blbl.utils.SensitiveWordUtil

fun String.checkSensitive() = SensitiveWordUtil.contains(this)

fun getResColor(colorId: Int) = ColorUtils.getColor(colorId)

/**
 * Null or empty gives "". Otherwise the defaults append "?imageView2/1/w/400/h/400", a Qiniu
 * resize query, to the URL.
 */
fun String?.getSamllUrl(width: Int = 400, height: Int = 400): String {

    this?.apply {
        if (this.isEmpty()) return ""
        return "$this?imageView2/1/w/$width/h/$height"
    }
    return ""
}
fun Any?.handlePicHttp(): Any? {
    val pre = Constants.IMG_PRE_URL
    // While the prefix is unknown, a fetch is started and the value is returned unchanged, so this
    // call yields a relative path.
    if (pre.isEmpty()) {
        //获取前缀
        QiniuUploader.fetchPreUrl()
        return this
    }
    if (this != null && this is String && this.isNotEmpty()) {
        if (!this.contains("http") //没有http字段
            && !this.contains("/storage")) {
            if (!this.contains("content://")) {
                return "$pre$this"
            }
        }
    }
    return this
}

fun String?.judgeNull(default: String = ""): String {
    return if (this == null || this.isEmpty()) default
    else this
}


fun toast(resInt: Int) {
    // When the app is in the background the message is dropped, not queued.
    if (AppUtils.isAppForeground())
        ToastUtils.showShort(resInt)
}

fun toast(msg: CharSequence) {
    if (AppUtils.isAppForeground())
        ToastUtils.showShort(msg)
}

/** Receiver forms of toast, as the callers write them. */
@JvmName("toastThis")
fun Int.toast() = toast(this)

/**
 * Without a distinct JVM name, each receiver form would compile to the same static signature as
 * its matching top-level toast function.
 */
@JvmName("toastThis")
fun CharSequence.toast() = toast(this)

fun ImageView.loadAvatar(url: Any?) {
    GlideUtils.loadAvatar(this, url)
}

fun ImageView.loadUrl(any: Any?, defaultImage: Int = R.mipmap.bg_mine_header, corner: Int = 0) {
    GlideUtils.loadImg(this, any, defaultImage, corner)
}

fun ImageView.loadUrlNoCache(any: Any?, defautImage: Int = R.mipmap.bg_mine_header) {
    GlideUtils.loadImg(this, any, defautImage, 0 ,false,false)
}


fun ImageView.loadGif(url: Any?, defautImage: Int = R.mipmap.bg_mine_header) {
    GlideUtils.loadImg(this, url, defautImage, 0 , true)
}


/**
 *
 * 点击后在间隔时间内无法连续点击
 * */
fun View.setOnClickDelay(clickAction: (View) -> Unit) {
    setOnClickListener {
        // hashCode() here is the View's. A click on a different view from the last one always runs
        // at once and becomes the tracked view.
        if (hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(it)
            return@setOnClickListener
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Repeat clicks on the same view run only after more than SPACE_TIME ms. For example, a
        // second tap before that is ignored and does not move lastClickTime.
        if (currentTimeMillis - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.lastClickTime = currentTimeMillis
            clickAction(it)
        }
    }
}

fun View.setOnLoginClickDelay(clickAction: (View) -> Unit) {
    setOnClickDelay {
        // With no token, the click opens login instead and the action is skipped. It is still
        // throttled like any other click.
        if (UserManager.token.isNullOrEmpty()) {
            ActivityBuilder.startLoginActivity(this.context)
            return@setOnClickDelay
        }
        clickAction(it)
    }
}

fun Int.showBigNum(): String {
    if (10000 > this|| Int.MAX_VALUE < this) {
        return this.toString()
    }
    // Values from 10000 up show one decimal in units of 10000. For example, 12345 gives "1.2万" and
    // 19999 rounds to "2.0万".
    return String.format("%.1f", this * 1.0 / 10000) + "万"
}

fun Long.showBigNum(): String {
    // For Long, values above Int.MAX_VALUE are returned as plain digits, as are negatives and
    // values below 10000.
    if (10000 > this|| Int.MAX_VALUE < this) {
        return this.toString()
    }
    return String.format("%.1f", this * 1.0 / 10000) + "万"
}

fun View.setGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Property form of setGone: true shows the view, false removes it. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(visible) = setGone(visible)

/**
 * INVISIBLE keeps the view's layout space, whereas setGone with false frees it.
 */
fun View.setInvisiable(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun EditText.selEnd() {
    // Places the cursor after the last character.
    setSelection(text.toString().length)
}
