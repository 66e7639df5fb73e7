/*
 * This screen fetches anli info from the API and offers four share buttons. buildShareInfo and
 * buildShareUrl build the share payload from anliModel.
 */
package com.daltalin.blbl.ui.activity

import com.daltalin.blbl.R
import app.core.TitleBarActivity
import com.daltalin.blbl.common.observer.AnliInfoObserver
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.AnliModel
import com.daltalin.blbl.model.ShareInfo
import com.daltalin.blbl.other.setOnClickDelay
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_anli.*
import unnamed.ShareClickListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class AnliActivity : TitleBarActivity() {

    var anliModel: AnliModel? = null

    fun buildShareInfo(shareMedia: SHARE_MEDIA): ShareInfo {
        return ShareInfo(shareMedia).apply {
            url = this@AnliActivity.buildShareUrl()
            title = this@AnliActivity.getString(R.string.share_txt_title)
            desc = this@AnliActivity.getString(R.string.send_anli)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_anli
    }

    /**
     * Bound to this activity's lifecycle, so the subscription is disposed with the activity and
     * AnliInfoObserver is not called afterwards.
     */
    override fun initData() {
        NetClient.api.getAnliInfo()
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(AnliInfoObserver(this, this))
    }

    override fun initView() {
        // Each button passes its own index, 0 to 3, together with this activity to
        // ShareClickListener.
        layout_share_qq.setOnClickDelay(ShareClickListener(0, this))
        layout_share_wechat.setOnClickDelay(ShareClickListener(1, this))
        layout_share_pyq.setOnClickDelay(ShareClickListener(2, this))
        layout_share_link.setOnClickDelay(ShareClickListener(3, this))
    }

    fun buildShareUrl(): String {
        // With shareUrl S and inviteCode C this gives "S?device=android&inviteCode=C". While
        // anliModel is null, both parts become the text "null".
        return "${anliModel?.shareUrl}?device=android&inviteCode=${anliModel?.inviteCode}"
    }
}
