/*
 * Shows an anchor's profile as a bottom sheet. onCreateDialog supplies a
 * ViewPagerBottomSheetDialog, onCreateView inflates the layout, and onActivityCreated fills the
 * header views from an AnchorDetailModel and builds four tab pages. The model comes from the
 * "params" argument or from mAnchorDetail set by the caller. Tab titles and fragments share index
 * order, so AnchorTabAdapter's tab i opens page i. The sheet stays registered on the EventBus
 * while it is alive and runs dismissAction when it is dismissed.
 */
package app.ui.misc

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.callorder.MentionTopicHelper
import biz.laenger.android.vpbs.BottomSheetUtils
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog
import com.daltalin.blbl.base.App
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.OtherUtil
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AnchorDetailDialog : BottomSheetDialogFragment() {
    /**
     * Read by every step of onActivityCreated. A "params" argument replaces any value assigned
     * before showing, and if both are absent the header and tabs stay unfilled.
     */
    var mAnchorDetail: AnchorDetailModel? = null
    /**
     * Called from onDismiss once the sheet closes; the default does nothing, so callers assign it
     * before showing.
     */
    var dismissAction: () -> Unit = {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Paired with unregister(this) in onDestroy, so keep the two calls matched.
        EventBus.getDefault().register(this)
        super.onActivityCreated(savedInstanceState)
        //初始化数据
        (arguments?.getSerializable("params") as AnchorDetailModel?)?.let { mAnchorDetail = it }
        //设置背景透明
        dialog?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        //VP和dialog的联动效果处理
        dialog?.findViewById<ViewPager>(R.id.vPager)?.let { BottomSheetUtils.setupViewPager(it) }
        if (mAnchorDetail != null) {
            // The edit icon is made visible only when the signed-in user is an anchor whose
            // anchorId equals this detail's id; otherwise its layout visibility is left as it is.
            if (App.user != null && App.user!!.isAnchor) {
                if (mAnchorDetail!!.id == App.user!!.anchorId) {
                    dialog?.findViewById<View>(R.id.editIcon)?.setGone(false)
                }
            }
            //头像
            dialog?.findViewById<ImageView>(R.id.ivAvatar)
                ?.loadAvatar(mAnchorDetail!!.avatar)
            //用户id
            dialog?.findViewById<TextView>(R.id.tvUserId)?.text = mAnchorDetail!!.userId.toString()
            //用户昵称
            dialog?.findViewById<TextView>(R.id.tvUserName)?.text = mAnchorDetail!!.nickName
            //主播状态
            dialog?.findViewById<TextView>(R.id.tvStatus)
                ?.let { MentionTopicHelper.setStatusText(it, mAnchorDetail!!.onlineStatus) }
            //城市
            dialog?.findViewById<TextView>(R.id.tvCity)?.text = mAnchorDetail!!.city.name
            //接通率
            dialog?.findViewById<TextView>(R.id.tvConnectRate)?.text =
                getString(R.string.place_recreate_rate, mAnchorDetail!!.connectRate)
            //关注
            dialog?.findViewById<View>(R.id.llFollow)?.setGone(mAnchorDetail!!.isFollow.not())
            // AnchorFollowClickHandler receives both this dialog and the follow view itself.
            dialog?.findViewById<View>(R.id.llFollow)
                ?.let { it.setOnLoginClickDelay(AnchorFollowClickHandler(this, it)) }
            // Both buttons share DialogClickAction and are told apart by index 0 and 1.
            dialog?.findViewById<View>(R.id.btOne)?.setOnLoginClickDelay(DialogClickAction(0, this))
            dialog?.findViewById<View>(R.id.btTwo)?.setOnLoginClickDelay(DialogClickAction(1, this))
            //viewpager配置
            val indicator: MagicIndicator = dialog?.findViewById(R.id.magicIndicator) ?: return
            // If the indicator or the pager is not in the layout, the method returns here with the
            // header already filled but no tabs built.
            val vp = dialog?.findViewById<ViewPager>(R.id.vPager) ?: return
            // Page order must match titles below: index 0 is the detail page, 1 and 2 are media
            // lists keyed by user id, and 3 is the trend list keyed by anchor id with an empty id.
            val fragments = arrayListOf(
                AnchorDetailFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("params", mAnchorDetail!!)
                    }
                },
                PicOrVideoListFragment().apply {
                    arguments = bundleOf(
                        "type" to 1,
                        "id" to mAnchorDetail!!.userId.toString()
                    ).apply {
                        // Each of the three list pages is created with needAutoRefresh set to
                        // false.
                        putBoolean("needAutoRefresh", false)
                    }
                },
                UserPicVideoFragment().apply {
                    arguments = bundleOf(
                        "type" to 1,
                        "id" to mAnchorDetail!!.userId.toString()
                    ).apply {
                        putBoolean("needAutoRefresh", false)
                    }
                },
                TrendListFragment().apply {
                    arguments = bundleOf(
                        "type" to 5,
                        "id" to "",
                        "anchorId" to mAnchorDetail!!.id.toString()
                    ).apply {
                        putBoolean("needAutoRefresh", false)
                    }
                }
            )
            // There are four titles, one per fragment above, so a new page needs its title at the
            // same index.
            val titles = arrayListOf(
                getString(R.string.place_meta_data),
                getString(R.string.place_cmt_content),
                getString(R.string.user_pic_video),
                getString(R.string.anchor_station)
            )
            //设置viewpager和indicator的数据来源
            val commonNavigator = CommonNavigator(context!!)
            // The adapter's tab clicks set vp.currentItem, and adjust mode spreads the tabs across
            // the navigator's width.
            commonNavigator.setAdapter(AnchorTabAdapter(titles, vp))
            commonNavigator.setAdjustMode(true)
            // The pages go to childFragmentManager, so they belong to this dialog fragment.
            OtherUtil.setVpAndIndicator(
                childFragmentManager,
                fragments as ArrayList<Fragment>,
                titles,
                indicator,
                vp,
                commonNavigator
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A ViewPagerBottomSheetDialog is needed for BottomSheetUtils.setupViewPager to tie the
        // sheet to the pager.
        return ViewPagerBottomSheetDialog(context!!, theme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        //VP和dialog的联动效果处理
        val vp = dialog.findViewById<ViewPager>(R.id.vPager)
        // If the layout is not yet in the dialog at this point, vPager is null and the call is
        // skipped; onActivityCreated repeats the same setup.
        if (vp != null) {
            BottomSheetUtils.setupViewPager(vp)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent, so layout_ attributes on the root of
        // dialog_anchor_detail are not applied.
        return inflater.inflate(R.layout.dialog_anchor_detail, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "focus_user" -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base class has handled the dismissal.
        dismissAction()
    }
}
