/*
 * Runs the VIP membership screen, which has a user header, a fixed list of privileges whose lock
 * flags follow the user's VIP status, and a bottom dialog listing recharge types loaded from the
 * "vip_recharge_type" dictionary. onCreate builds the privilege adapter, fills the header through
 * updateUserInfo and loads dictList. The open buttons call showOpenDialog, whose adapter shares
 * dictList by reference. openVip sends the code of currentSelModel to the server. Result code
 * 70000 starts recharge under rechargeRequestCode, and onActivityResult then retries openVip and
 * dismisses openDialog when that succeeds.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.model.VipPrivilegeModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DialogUtil

import app.core.BaseActivity
import app.callorder.DictRepository
import app.callorder.UserManager
import app.ui.callback.VipCenterBackListener
import app.ui.callback.VipCenterClickFunction
import app.ui.callback.VipDictSelectListener

import de.hdodenhof.circleimageview.CircleImageView
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class VipCenterActivity : BaseActivity() {

    /**
     * Backing list of the privilege adapter; updateUserInfo changes each item's lock flag in place
     * instead of building a new list.
     */
    val privilegeList: ArrayList<VipPrivilegeModel> = arrayListOf()
    /**
     * Assigned in onCreate; updateUserInfo calls notifyDataSetChanged on it, so with a logged-in
     * user it must not run before that assignment.
     */
    lateinit var adapter: BaseQuickAdapter<VipPrivilegeModel, BaseViewHolder>
    /**
     * Holds the most recent dialog from showOpenDialog, since each call replaces it;
     * onActivityResult dismisses it after a successful retry.
     */
    var openDialog: Dialog? = null
    /**
     * Sent to startRechargeActivity and matched again in onActivityResult, which links a finished
     * recharge back to a purchase retry.
     */
    val rechargeRequestCode = 1

    /**
     * Returns early with a toast while no type is selected. The callback only ever receives true,
     * and only when the result is successful with code 200; every other outcome just toasts the
     * server message, or does nothing on failure.
     */
    fun openVip(callback: (value: Boolean) -> Unit) {
        if (currentSelModel == null) {
            R.string.select_vip_type.toast()
            return
        }
        // bindToLifecycle ties the request to this activity's lifecycle, so the subscription is
        // disposed as the activity goes away.
        NetClient.api
            .openVip(currentSelModel!!.code)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<*>>(this) {
                override fun success(data: RestResult<*>) {
                    val res = data
                    if (!res.isSuccess) {
                        // An unsuccessful result with code 70000 sends the user to recharge; a
                        // RESULT_OK from there re-enters openVip with the same currentSelModel.
                        if (res.code == 70000) {
                            ActivityBuilder.startRechargeActivity(this@VipCenterActivity, rechargeRequestCode)
                        }
                        res.message.toast()
                    } else {
                        // Example: isSuccess with a code of 201 only shows the message, with no
                        // callback and no user refresh.
                        if (res.code == 200) {
                            callback.invoke(true)
                            // 更新用户信息
                            UserManager.fetchUserInfo(complete = { updateUserInfo() })
                        }

                        res.message.toast()
                    }
                }

                // Errors do nothing here, so the callback is not called and an open dialog stays
                // up.
                override fun failure(errorCode: Int, errorModel: ErrorModel) {}
            })
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }

    /**
     * Nothing in this class assigns it, so it stays null and openVip refuses to run until
     * something outside sets it.
     */
    var currentSelModel: DictModel? = null
    /**
     * Cleared and refilled by the dictionary callback in onCreate; each dialog adapter reads this
     * same list.
     */
    val dictList: ArrayList<DictModel> = arrayListOf()

    /**
     * Does nothing when App.user is null. For a VIP it hides the VIP tag, labels the button as
     * renew and shows the end time; for others the reverse. Each privilege then gets lock =
     * !isVip, for example false for a VIP, and the adapter redraws every row.
     */
    fun updateUserInfo() {
        App.user?.let { user ->
            val ivAvatar = findViewById<CircleImageView>(R.id.iv_avatar)
            ivAvatar.loadAvatar(user.avatar)
            findViewById<TextView>(R.id.tv_username).text = user.nickName
            if (user.isVip) {
                findViewById<ImageView>(R.id.iv_tag_vip).setGone(true)
                findViewById<TextView>(R.id.layout_open_vip).text = getString(R.string.renew)
                findViewById<TextView>(R.id.tv_vip_desc).text = "VIP到期时间：" + user.vipEndTime
                findViewById<TextView>(R.id.tv_vip_more_info).text = "您可享受以下会员特权"
                findViewById<ImageView>(R.id.iv_vip_more_info).setGone(false)

            } else {
                findViewById<ImageView>(R.id.iv_tag_vip).setGone(false)
                findViewById<TextView>(R.id.layout_open_vip).text = getString(R.string.btn_open_vip)
                findViewById<TextView>(R.id.tv_vip_desc).text = getString(R.string.vip_desc)
                findViewById<TextView>(R.id.tv_vip_more_info).text = getString(R.string.more_vip_info)
                findViewById<ImageView>(R.id.iv_vip_more_info).setGone(true)
            }
            privilegeList.forEach {
                it.lock = !user.isVip
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only a RESULT_OK from the recharge request retries the purchase; a cancelled recharge leaves
     * the dialog open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rechargeRequestCode && resultCode == Activity.RESULT_OK) {
            openVip {
                if (it) {
                    openDialog?.dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The status bar is transparent, so the back button is pushed down by the status bar
        // height to keep it clear.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.iv_back))


        // Five fixed entries; their lock flags are only set later by updateUserInfo.
        privilegeList.add(VipPrivilegeModel(getString(R.string.vip_privilege_1), R.mipmap.ic_vip_circle))
        privilegeList.add(VipPrivilegeModel(getString(R.string.vip_privilege_2), R.mipmap.ic_beautify))
        privilegeList.add(VipPrivilegeModel(getString(R.string.vip_privilege_3), R.mipmap.ic_cartoon))
        privilegeList.add(VipPrivilegeModel(getString(R.string.vip_privilege_4), R.mipmap.ic_sound_effect))
        privilegeList.add(VipPrivilegeModel(getString(R.string.vip_privilege_5), R.mipmap.ic_roam))

        adapter = object : BaseQuickAdapter<VipPrivilegeModel, BaseViewHolder>(R.layout.item_vip_privilege, privilegeList) {
            override fun convert(holder: BaseViewHolder, item: VipPrivilegeModel) {
                holder.setImageResource(R.id.iv_pic, item.pic)
                holder.setText(R.id.tv_name, item.label)
                holder.setGone(R.id.iv_lock, item.lock)
            }
        }
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(VipCenterBackListener(this))

        findViewById<TextView>(R.id.layout_open_vip).setOnLoginClickDelay {
            showOpenDialog()
        }

        findViewById<FrameLayout>(R.id.layout_open_vip2).setOnLoginClickDelay {
            showOpenDialog()
        }

        // Must run after the adapter assignment above because it notifies that adapter.
        updateUserInfo()

        // The callback replaces the contents of dictList instead of appending, so a repeated load
        // leaves no duplicates.
        DictRepository.loadDict("vip_recharge_type") { dicts ->
            dictList.clear()
            dictList.addAll(dicts)
        }
    }

    /**
     * Builds a new bottom dialog on every call. Its layout_open_vip is looked up inside the
     * inflated content, so it is a different view from the activity button with the same id. A
     * checked item gets the bg_vip_sel background, and checked also drives tv_recommend.
     */
    private fun showOpenDialog() {
        openDialog = Dialog(this, R.style.BottomDialog)
        val contentView = layoutInflater.inflate(R.layout.dialog_open_vip, null)
        val layoutOpenVip = contentView.findViewById<View>(R.id.layout_open_vip)
        layoutOpenVip.setOnLoginClickDelay(VipCenterClickFunction(this))
        val rvDict = contentView.findViewById<RecyclerView>(R.id.rv_dict)
        val dictAdapter = object : BaseQuickAdapter<DictModel, BaseViewHolder>(R.layout.item_vip_dict, dictList) {
            override fun convert(holder: BaseViewHolder, item: DictModel) {
                holder.setText(R.id.tv_name, item.showName)
                holder.setText(R.id.tv_vip_price, item.value)
                val model = holder.getView<View>(R.id.layout_card)
                if (item.checked) {
                    model.setBackgroundResource(R.drawable.bg_vip_sel)
                } else {
                    model.setBackgroundResource(R.drawable.bg_vip_nor)
                }
                holder.setGone(R.id.tv_recommend, item.checked)
            }
        }
        dictAdapter.setOnItemClickListener(VipDictSelectListener(this))
        rvDict.adapter = dictAdapter

        // Content and bottom placement are set before show so the dialog appears already laid out.
        openDialog!!.setContentView(contentView)
        DialogUtil.setDialogBottom(openDialog!!)
        openDialog!!.show()
    }


}
