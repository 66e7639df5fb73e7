/*
 * Builds and shows the app's standard dialogs: item pickers, a camera/album chooser, and one- or
 * two-button message boxes. Each method inflates a layout, fills in text, wires click handlers
 * that close the dialog and report the choice, sets the content view, then shows it.
 * Bottom-anchored dialogs also go through setDialogBottom after the content is set and before
 * show().
 */
package com.daltalin.blbl.utils

import android.app.Activity
import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R

object DialogUtil {
    /**
     * Pins the dialog window to the bottom of the screen at full width and content height;
     * window!! throws if the dialog has no window.
     */
    fun setDialogBottom(dialog: Dialog) {

        val dialogWindow = dialog.window!!
        dialogWindow.setGravity(Gravity.BOTTOM) //可以指定弹窗位置
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Passes the clicked row index into items to complete before dismissing. The cancel button
     * closes the dialog without calling complete.
     */
    fun showBottomChooseItemDialog(activity: Activity, items: List<String>, complete: (Int) -> Unit) {
        val chooseItemDialog = Dialog(activity, R.style.BottomDialog)

        val contentView: View = View.inflate(activity, R.layout.dialog_bottom_choose_item, null)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_text_app, items) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                helper.setText(R.id.tv_content, item)
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            complete(position)
            chooseItemDialog.dismiss()
        }
        recyclerView.adapter = adapter

        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            chooseItemDialog.cancel()
        }

        chooseItemDialog.setContentView(contentView)
        setDialogBottom(chooseItemDialog)
        chooseItemDialog.show()
    }

    /**
     * Same picker as the bottom version, but centred with the style's own window layout and no
     * cancel button; closing it any other way never calls complete.
     */
    fun showCenterChooseItemDialog(activity: Activity, items: List<String>, complete: (Int) -> Unit) {
        val chooseItemDialog = Dialog(activity, R.style.AppCompatAlertDialogStyle)

        val contentView: View = View.inflate(activity, R.layout.dialog_center_choose_item, null)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_text_app, items) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                helper.setText(R.id.tv_content, item)
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            complete(position)
            chooseItemDialog.dismiss()
        }
        recyclerView.adapter = adapter

        chooseItemDialog.setContentView(contentView)
        chooseItemDialog.show()
    }

    /**
     * Each option runs its callback first and then closes the dialog; cancel only closes it.
     */
    fun showChooseImgDialog(activity: Activity, takephoto: () -> Unit, album: () -> Unit) {
        val chooseImgDialog = Dialog(activity, R.style.BottomDialog)
        val contentView: View = View.inflate(activity, R.layout.dialog_choose_img, null)
        contentView.findViewById<View>(R.id.tv_takephoto).setOnClickListener {
            takephoto()
            chooseImgDialog.cancel()
        }
        contentView.findViewById<View>(R.id.tv_selectimgfromalbum).setOnClickListener {
            album()
            chooseImgDialog.cancel()
        }
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            chooseImgDialog.cancel()
        }
        chooseImgDialog.setContentView(contentView)
        setDialogBottom(chooseImgDialog)
        chooseImgDialog.show()
    }


    /**
     * Back press and outside touches are disabled, so the dialog closes only through its buttons
     * or the close icon.
     */
    fun showDoubleTitleContentDialog(activity: Activity, title: String, content: CharSequence, canceltext: String, confirmtext: String, listener: ((Boolean) -> Unit)) {
        val doubleTitleContentDialog = Dialog(activity, R.style.AppCompatAlertDialogStyle)
        doubleTitleContentDialog.setCanceledOnTouchOutside(false)
        doubleTitleContentDialog.setCancelable(false)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_double_title_content, null)
        inflate.findViewById<TextView>(R.id.tv_doubledialog_title).text = title
        val tvContent = inflate.findViewById<TextView>(R.id.content)
        // Needed so clickable spans inside content respond to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = content
        val buttonCancel = inflate.findViewById<TextView>(R.id.cancel_action)
        buttonCancel.text = canceltext
        // Dismisses before calling the listener, so the listener sees the dialog already closed;
        // cancel reports false, confirm reports true.
        buttonCancel.setOnClickListener {
            doubleTitleContentDialog.dismiss()
            listener(false)
        }
        val buttonOk = inflate.findViewById<TextView>(R.id.confirm_action)
        buttonOk.text = confirmtext
        buttonOk.setOnClickListener {
            doubleTitleContentDialog.dismiss()
            listener(true)
        }
        // The close icon dismisses without calling the listener at all.
        inflate.findViewById<View>(R.id.iv_close).setOnClickListener {
            doubleTitleContentDialog.dismiss()
        }
        doubleTitleContentDialog.setContentView(inflate)
        doubleTitleContentDialog.show()
    }

    /**
     * Back press and outside touches are disabled, so the confirm button is the only way out and
     * the listener always runs when the dialog closes.
     */
    fun showSingleTitleContentDialog(activity: Activity, title: String, content: CharSequence, confirmtext: String, listener: (() -> Unit)) {
        val singleTitleContentDialog = Dialog(activity, R.style.AppCompatAlertDialogStyle)
        singleTitleContentDialog.setCanceledOnTouchOutside(false)
        singleTitleContentDialog.setCancelable(false)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_single_title_content, null)
        inflate.findViewById<TextView>(R.id.tv_title).text = title
        val tvContent = inflate.findViewById<TextView>(R.id.scontent)
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = content
        val buttonOk = inflate.findViewById<TextView>(R.id.sconfirmtext)
        buttonOk.text = confirmtext
        buttonOk.setOnClickListener {
            singleTitleContentDialog.dismiss()
            listener()
        }
        singleTitleContentDialog.setContentView(inflate)
        singleTitleContentDialog.show()
    }

}
