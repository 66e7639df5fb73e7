/*
 * Shows the user's cash-currency figures and lets them request a withdrawal to a chosen account.
 * loadData fetches getCurrencyInfo, keeps the model in currency and fills four text views. The
 * account is picked on another screen and comes back through onActivityResult under
 * accountRequestCode, where it is stored in selectedAccount. withdraw reads the amount and that
 * account, calls applyDrawcash and hands the result to MyIncomeResponse. refresh simply reruns
 * loadData. Every request is bound to the activity's lifecycle.
 */
package com.daltalin.blbl.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.BaseActivity
import app.ui.callback.DrawCashAccountClickListener
import app.ui.callback.DrawcashTipClickListener
import app.ui.callback.MyIncomeBackListener
import app.ui.callback.MyIncomeResponse
import app.ui.callback.WithdrawTextWatcher
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.DrawcashAccountModel
import com.daltalin.blbl.model.MyCurrencyModel
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import outline.ArgUtil
import unnamed.IncomeClickAction
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

/**
 * 我的收益
 */

class MyIncomeActivity : BaseActivity() {
    /**
     * Returning false keeps the status-bar text from being dark over this screen's transparent
     * status bar.
     */
    override fun statusBarTextBlack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_income)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Pushes the top layout down by the status-bar height, because the bar is transparent and
        // would otherwise overlap it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(R.id.layout_top))
        findViewById<EditText>(R.id.et_draw_count).addTextChangedListener(
            WithdrawTextWatcher(
                this
            )
        )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(MyIncomeBackListener(this))
        // IncomeClickAction receives 0 here and 1 on the confirm button, so one class can tell the
        // two buttons apart.
        findViewById<TextView>(R.id.layout_draw_record).setOnLoginClickDelay(IncomeClickAction(0, this))
        findViewById<TextView>(R.id.tv_sel_account).setOnClickListener(
            DrawCashAccountClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.tv_daozhang_tip).setOnClickListener(
            DrawcashTipClickListener(
                this
            )
        )
        findViewById<Button>(R.id.layout_confirm).setOnLoginClickDelay(IncomeClickAction(1, this))
        loadData()
    }

    /**
     * Only results that carry this request code are handled as account selections in
     * onActivityResult.
     */
    val accountRequestCode = 1
    var selectedAccount: DrawcashAccountModel? = null
    /**
     * The account is taken only when the result is RESULT_OK, data is present and the "params"
     * extra really is a DrawcashAccountModel. Any other result leaves the previous selection in
     * place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == accountRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                val account = data.getSerializableExtra("params")
                if (account is DrawcashAccountModel) {
                    findViewById<TextView>(R.id.tv_sel_account).text = account.accountNumber
                    selectedAccount = account
                }
            }
        }
    }

    /**
     * On failure the ErrorModel is passed to ArgUtil.reportError and the figures on screen are
     * left unchanged.
     */
    fun loadData() {
        NetClient.api
            .getCurrencyInfo()
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<MyCurrencyModel>>(this) {
                override fun success(data: RestResult<MyCurrencyModel>) {
                    // If the server reports no success or sends no data, its message is toasted
                    // and the previous figures and currency are kept.
                    if (data.isSuccess && data.data != null) {
                        currency = data.data
                        findViewById<TextView>(R.id.tv_balance).text =
                            currency?.balanceCashCurrency.toString()
                        findViewById<TextView>(R.id.tv_total_currency).text =
                            currency?.totalCashCurrency.toString()
                        findViewById<TextView>(R.id.tv_freeze_currency).text =
                            currency?.freezeCashCurrency.toString()
                        findViewById<TextView>(R.id.tv_already_currency).text =
                            currency?.alreadyCashCurrency.toString()
                    } else {
                        data.message.toast()
                    }
                }

                override fun failure(code: Int, errorModel: ErrorModel) {
                    ArgUtil.reportError(errorModel, "errorModel")
                }
            })
    }

    /**
     * Holds the last successful currency model; it stays null until the first successful load.
     */
    var currency: MyCurrencyModel? = null

    companion object {
        /**
         * Both early returns give back the Unit from toast, so a missing amount or a missing
         * account stops the request. The amount goes to the server as the entered text, with no
         * check beyond emptiness.
         */
        fun withdraw(activity: MyIncomeActivity) {
            val count = ArgUtil.getText(activity.findViewById<EditText>(R.id.et_draw_count), "et_draw_count")
            if (count.isEmpty()) {
                return R.string.hint_please_input_currency.toast()
            }
            if (activity.selectedAccount == null) {
                return R.string.hint_please_select_account.toast()
            }
            NetClient.api
                .applyDrawcash(count, activity.selectedAccount!!.id.toString())
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(activity)
                .subscribe(MyIncomeResponse(activity, activity))
        }

        /**
         * Exposed here so callbacks holding the activity can reload the figures, for example after
         * a withdrawal.
         */
        fun refresh(activity: MyIncomeActivity) {
            activity.loadData()
        }
    }
}
