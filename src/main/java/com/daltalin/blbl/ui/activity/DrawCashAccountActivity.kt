/*
 * Lists withdrawal accounts, lets the user pick and delete them, and adds accounts returned from
 * another screen. initData fetches the whole list in one unpaged call and hands it to
 * DrawCashAccountResponse together with this activity. Row taps go to DrawCashItemClick, the
 * delete button to DrawCashAccountChildClickListener, the footer to DrawCashAddAccountClick and
 * the title's right button to DrawCashConfirmListener, each built with this activity. New accounts
 * arrive through onActivityResult and removals start in deleteAccount, and both work on the shared
 * items list.
 */
package com.daltalin.blbl.ui.activity

import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.DrawcashAccountModel
import com.daltalin.blbl.other.setGone

import app.ui.callback.DeleteAccountResponse
import app.ui.callback.DrawCashAddAccountClick
import app.ui.callback.DrawCashItemClick
import app.ui.callback.DrawCashAccountChildClickListener
import app.ui.callback.DrawCashConfirmListener
import app.ui.callback.DrawCashAccountResponse
import app.core.TitleBarActivity
import app.rx.lifecycle.ext.RxLifecycle

/**
 * 提款账户
 */
class DrawCashAccountActivity : TitleBarActivity() {
    val items: ArrayList<DrawcashAccountModel?> = ArrayList<DrawcashAccountModel?>()
    lateinit var adapter: BaseQuickAdapter<DrawcashAccountModel?, BaseViewHolder?>

    override fun getLayoutId(): Int =
        R.layout.view_trend_list


    override fun initData() {
        val call = NetClient.api.getDrawcashAccountList().compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(call, this).subscribe(DrawCashAccountResponse(this, this))
    }

    override fun initView() {
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.setBackgroundColor(Color.WHITE)

        val tvRight = findViewById<TextView>(R.id.tv_title_right)
        tvRight.setGone(true)
        findViewById<TextView>(R.id.tv_title_right).setText(R.string.confirm)
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener(DrawCashConfirmListener(this))

        adapter = object : BaseQuickAdapter<DrawcashAccountModel?, BaseViewHolder?>(R.layout.list_item_account, items) {
            override fun convert(helper: BaseViewHolder?, item: DrawcashAccountModel?) {
                // Every item is dereferenced with !!, so a null entry in items throws here. The
                // selected mark is shown only while checked is true, and taps on tv_delete are
                // routed to the child click listener.
                helper?.setText(R.id.tv_name, item?.realName)?.setText(R.id.tv_account, item?.accountNumber)?.addOnClickListener(R.id.tv_delete)?.setGone(R.id.iv_selected, item!!.checked)
                // Both branches set a background, so a recycled row never keeps the border of its
                // previous item.
                if (item!!.checked) {
                    helper?.setBackgroundRes(R.id.cl_parent, R.drawable.shape_stroke_7f1b)
                } else {
                    helper?.setBackgroundRes(R.id.cl_parent, R.drawable.shape_stroke_222222)
                }
            }
        }

        val footerView = layoutInflater.inflate(R.layout.footer_view_add_account, null)
        footerView.setOnClickListener(DrawCashAddAccountClick(this))
        adapter.setOnItemClickListener(DrawCashItemClick(this))
        adapter.setOnItemChildClickListener(DrawCashAccountChildClickListener(this))
        // As a footer it stays below every account, so the add entry is always last.
        adapter.addFooterView(footerView)
        rv.setAdapter(adapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                val model = data.getSerializableExtra("params")
                if (model != null && model is DrawcashAccountModel) {
                    // A returned account goes to the top of the list; any other object under
                    // "params" is ignored.
                    items.add(0, model)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }


    fun deleteAccount(model: DrawcashAccountModel) {
        // The id is sent as a string, and DeleteAccountResponse receives both the model and this
        // activity.
        val call = NetClient.api.deleteDrawcashAccount(java.lang.String.valueOf(model.getId())).compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(call, this).subscribe(DeleteAccountResponse(this, model, this))
    }

    companion object {
        /**
         * onActivityResult accepts an added account only when the result comes back with this
         * request code.
         */
        const val REQUEST_CODE: Int = 1
    }
}
