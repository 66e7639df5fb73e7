/*
 * Keeps at most one loading dialog on screen through shared state: each show closes any previous
 * dialog before building a new one, and cancel clears both references.
 */
package com.daltalin.blbl.http

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R

@SuppressLint("StaticFieldLeak")
object LoadingDialog {
    private var dialog: Dialog? = null
    private var tvMessage: TextView? = null

    /**
     * A null or empty message leaves the layout's own text in place; canCancel governs both the
     * back key and touches outside the dialog.
     */
    fun show(context: Context, message: String?, canCancel: Boolean = true) {
        cancel()
        dialog = Dialog(context, R.style.loading_dialog)
        val view = View.inflate(context, R.layout.dialog_loading, null)
        tvMessage = view.findViewById(R.id.tv_message)
        if (!TextUtils.isEmpty(message)) {
            tvMessage?.text = message
        }
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.setContentView(view)
        dialog?.show()
    }

    fun show(context: Context) {
        show(context, null)
    }

    fun cancel() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.cancel()
        }
        // References are dropped even when the dialog was already hidden, so isShowing then
        // reports false.
        dialog = null
        tvMessage = null
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }
}
