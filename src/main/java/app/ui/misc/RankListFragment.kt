/*
 * Shows a ranking fetched from the server, with the first three entries in fixed podium views and
 * the rest in a list. initViews reads the rank type and period from the arguments and picks the
 * adapter. lazyLoad then requests the ranking, and RankListResponse fills users, calls
 * showTopThree and refreshes mAdapter. Rank type 1 selects the anchor adapter, the sword icon and
 * click-through to user details; any other type uses the user adapter with no clicks.
 */
package app.ui.misc

import android.view.Gravity
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.RankAnchorAdapter
import com.daltalin.blbl.adapter.RankUserAdapter
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.RankUserModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setInvisiable
import com.daltalin.blbl.other.showBigNum
import app.core.BaseLazyFragment
import androidx.core.content.ContextCompat
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_rank.*
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class RankListFragment : BaseLazyFragment(){
    /**
     * Set in initViews; RankListResponse calls notifyDataSetChanged on it, so initViews must run
     * before a response arrives.
     */
    lateinit var mAdapter: BaseQuickAdapter<RankUserModel, BaseViewHolder>
    /**
     * Backing list handed to the adapter, so filling it and notifying mAdapter updates the rows;
     * it never holds the top three.
     */
    val users = arrayListOf<RankUserModel>()
    var rankType = 1
    var period = "day"

    /**
     * Fills podium slots 1 to 3 from the first entries. For example, a list of two fills slots 1
     * and 2 and leaves slot 3 as it was, and an empty list changes nothing.
     */
    fun showTopThree(list: List<RankUserModel>) {
        if (list.size >= 3) {
            list[0].apply {
                bindTopUser(this, iv_avatar1, tv_username1, tv_follow1)
            }
            list[1].apply {
                bindTopUser(this, iv_avatar2, tv_username2, tv_follow2)
            }
            list[2].apply {
                bindTopUser(this, iv_avatar3, tv_username3, tv_follow3)
            }
        } else if (list.size >= 2) {
            list[0].apply {
                bindTopUser(this, iv_avatar1, tv_username1, tv_follow1)
            }
            list[1].apply {
                bindTopUser(this, iv_avatar2, tv_username2, tv_follow2)
            }
        } else if (list.isNotEmpty()) {
            list[0].apply {
                bindTopUser(this, iv_avatar1, tv_username1, tv_follow1)
            }
        }
    }

    /**
     * view shows the avatar, view1 the nickname and view2 the amount with an icon; the icon, and
     * whether the avatar is clickable, depend on rankType.
     */
    private fun bindTopUser(b: RankUserModel, view: CircleImageView, view1: TextView, view2: TextView) {
        if (rankType == 1) {
            val drawable = ContextCompat.getDrawable(view2.context, R.drawable.ic_sword)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // 图标固定放在文字左侧
            when(8388611){
                Gravity.START -> view2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                Gravity.TOP -> view2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                GravityCompat.END -> view2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                Gravity.BOTTOM -> view2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            }
            view2.text = b.amount.showBigNum()
            view.setOnClickListener { ActivityBuilder.startUserDetailActivity(context!!, b.anchorId.toString()) }
        }else {
            val drawable = ContextCompat.getDrawable(view2.context, R.drawable.ic_fe)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            when(8388611){
                Gravity.START -> view2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                Gravity.TOP -> view2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                GravityCompat.END -> view2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                Gravity.BOTTOM -> view2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            }
            view2.text = b.amount.showBigNum()
        }
        view.loadAvatar(b.avatar)
        view1.text = b.nickName
        view2.setInvisiable(true)
    }

    override fun initViews() {
        // getInt returns 0 when arguments exist but lack "type", which picks the non-1 branch; the
        // ?: 1 default applies only when arguments are null.
        rankType = arguments?.getInt("type") ?: 1
        period = arguments?.getString("params") ?: "day"
        if (rankType == 1) {
            mAdapter = RankAnchorAdapter(users)
            mAdapter.onItemClickListener = RankUserClickListener(this)
        }
        else mAdapter = RankUserAdapter(users)
        rv.adapter = mAdapter
    }

    override fun lazyLoad() {
        (if (rankType == 1) NetClient.api.getRankMeng(period)
        else NetClient.api.getRankYu(period)).compose(NetworkScheduler.compose()).bindToLifecycle(this).subscribe(RankListResponse(this, activity))
    }

    override fun getLayoutId(): Int = R.layout.fragment_rank

    override fun initData() {}
}
