package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setGone
import com.luck.picture.lib.entity.LocalMedia
import app.core.BaseActivity
import app.callorder.KeyCallback
import app.callorder.QiniuUploader
import app.ui.callback.BackClickListener
import app.ui.callback.BackgroundClickListener
import app.ui.callback.BackgroundUploadResponse
import app.ui.callback.PreviewBackgroundCallback
import d.j.a.a.c1.m
import d.j.a.a.g1.s
import d.j.a.a.i1.c
import d.j.a.a.k1.o
import d.j.a.a.k1.q
import d.j.a.a.k1.t
import d.j.a.a.l1.c0_2
import d.j.a.a.l1.e
import d.j.a.a.w0
import d.j.a.a.x
import d.j.a.a.z
import d.r.b.d.f
import kotlinx.android.synthetic.main.activity_preview.*

class PreviewBackgroundActivity : BaseActivity() {
    private var player: w0? = null
    private var path = ""
    private var mData: LocalMedia? = null

    /**
     * 0:图片
     * 1:短视频
     */
    private fun getBackdropType(): Int {
        // Requires mData to be non-null and throws otherwise. Maps the MIME type to a backdrop
        // type: "image/jpeg" gives 0, "video/mp4" gives 1, anything else such as "audio/mpeg"
        // gives -1.
        if (mData!!.mimeType.startsWith("image/")) {
            return 0
        }
        if (mData!!.mimeType.startsWith("video/")) {
            return 1
        }
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(fl_top)
        layout_cancel.setOnClickListener(BackClickListener(this))
        layout_confirm.setOnClickListener(BackgroundClickListener(this))
        mData = intent.getParcelableExtra("params")
        if (mData != null) {
            // Prefers the compressed file, then the Android Q copy, then the original path, and is
            // empty when all three are null.
            path = mData!!.compressPath ?: mData!!.androidQToPath ?: mData!!.path ?: ""
            // For type -1 neither branch runs, so no player is created and nothing is loaded.
            if (getBackdropType() == 0) {
                pv.setGone(false)
                iv_bg.setGone(true)
                iv_bg.loadUrl(path, R.mipmap.bg_default_live_background)
            } else if (getBackdropType() == 1) {
                pv.setGone(true)
                iv_bg.setGone(false)
                // Uses the current thread's looper when it has one, otherwise the main looper.
                val looper = Looper.myLooper() ?: Looper.getMainLooper()
                e.H(true)
                player = w0(
                    this,
                    z(this),
                    c(this),
                    x(),
                    o.j(this),
                    d.j.a.a.z0.a_2(d.j.a.a.l1.f.a),
                    d.j.a.a.l1.f.a,
                    looper
                ).apply {
                    pv.player = this
                    val dsf = q(this@PreviewBackgroundActivity, c0_2.F(this@PreviewBackgroundActivity, "blbl"))
                    val mediaSource = s(
                        Uri.parse(path),
                        dsf,
                        d.j.a.a.d1.f(),
                        m.a,
                        t(),
                        null,
                        1048576,
                        null
                    )
                    J(mediaSource, true, true)
                    w(2)
                    p(true)
                }
            }
        }
    }

    override fun statusBarTextBlack(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here. Image previews never create one, so the call is
        // skipped for them.
        player?.K()
    }

    override fun onPause() {
        // Mirrors onResume. Both calls do nothing while player is null.
        player?.p(false)
        super.onPause()
    }

    override fun onResume() {
        player?.p(true)
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun compressAndLoad(activity: PreviewBackgroundActivity) {
            // The loading dialog is shown before compression starts. The result comes back through
            // KeyCallback and PreviewBackgroundCallback.
            LoadingDialog.show(activity)
            QiniuUploader.instance.compress(activity.path, KeyCallback(PreviewBackgroundCallback(activity)))
        }

        @JvmStatic
        fun updateBackdrop(activity: PreviewBackgroundActivity, s: String) {
            val map = HashMap<String, Any>()
            map["backdrop"] = s
            // The type is derived from the previewed media again, so mData must still be non-null
            // here.
            map["backdropType"] = activity.getBackdropType()
            f.K(NetClient.api.updateAnchorInfo(map)
                .c(NetworkScheduler.compose()), activity)
                .a(BackgroundUploadResponse(activity))
        }
    }
}
