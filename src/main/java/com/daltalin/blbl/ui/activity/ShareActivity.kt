/*
 * Shows four share targets and builds the link and text that each share uses from shareModel. The
 * load job runs in GlobalScope, which is not tied to the activity, so it is cancelled in
 * onDestroy.
 */
package com.daltalin.blbl.ui.activity

import android.widget.TextView
import app.core.TitleBarActivity
import app.ui.callback.ShareLoadDataJob
import com.daltalin.blbl.R
import com.daltalin.blbl.model.AnliModel
import com.daltalin.blbl.model.ShareInfo
import com.daltalin.blbl.other.setOnClickDelay
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ShareClickListener

class ShareActivity : TitleBarActivity() {

    @JvmField var shareModel: AnliModel? = null
    private var loadJob: Job? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    override fun initData() {
        loadJob = GlobalScope.launch { ShareLoadDataJob(this@ShareActivity).run() }
    }

    override fun onDestroy() {
        loadJob?.cancel()
        super.onDestroy()
    }

    override fun initView() {
        findViewById<TextView>(R.id.layout_share_qq).setOnClickDelay(ShareClickListener(0, this))
        findViewById<TextView>(R.id.layout_share_wechat).setOnClickDelay(ShareClickListener(1, this))
        findViewById<TextView>(R.id.layout_share_pyq).setOnClickDelay(ShareClickListener(2, this))
        findViewById<TextView>(R.id.layout_share_link).setOnClickDelay(ShareClickListener(3, this))
    }

    fun buildShareUrl(): String {
        // With shareUrl U and inviteCode C, the result is U?device=android&inviteCode=C; the code
        // is appended as is, without URL encoding.
        return shareModel?.shareUrl + "?device=android&inviteCode=" +
                shareModel?.inviteCode
    }

    fun buildShareInfo(shareMedia: SHARE_MEDIA): ShareInfo {
        // The title and description come from string resources and are the same for every
        // platform; only the SHARE_MEDIA value differs.
        return ShareInfo(shareMedia).apply {
            url = buildShareUrl()
            title = getString(R.string.share_title)
            desc = getString(R.string.share_desc)
        }
    }

    companion object {
        /**
         * Lets Java callers use ShareActivity.buildShareInfo statically; it delegates to the
         * instance method.
         */
        @JvmStatic
        fun buildShareInfo(activity: ShareActivity, shareMedia: SHARE_MEDIA) = activity.buildShareInfo(shareMedia)
    }
}
