/*
 * Bottom dialog fragment for binding a phone number, whose helper classes all reach its views
 * through findCachedView. In onStart it wires the close, clear, get-code and bind listeners,
 * focuses the phone field and shows the keyboard. The code field gets a VcodeTextWatcher, and the
 * previous watcher is removed first because onStart can run many times on one view. The view cache
 * is emptied when the view is destroyed so lookups go to the new view tree.
 */
package app.gift.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setOnClickDelay
import app.core.RxLifecycleFragment

class BindPhoneDialog : RxLifecycleFragment() {
    // looked-up views by id, cleared when the view is destroyed
    var viewCache: HashMap<Int, View?>? = null

    // the code watcher attached in onStart, kept so a later start does not add a second one
    private var vcodeWatcher: VcodeTextWatcher? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        return Dialog(activity!!, R.style.BindPhoneDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout params are not taken from a container.
        return inflater.inflate(R.layout.dialog_bind_phone, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed tree; without this, findCachedView would return views
        // that are no longer on screen.
        viewCache?.clear()
    }

    override fun onStart() {
        super.onStart()
        (findCachedView(R.id.layout_close) as ImageView).setOnClickListener(DismissClickListener(this))
        (findCachedView(R.id.iv_clear) as ImageView).setOnClickListener(ClearPhoneClickListener(this))
        (findCachedView(R.id.tv_get_vcode) as TextView).setOnClickDelay(GetVcodeLambda(this))
        (findCachedView(R.id.btn_bind) as Button).setOnClickDelay(BindPhoneClickLambda(this))
        (findCachedView(R.id.et_phone) as EditText).requestFocus()
        // Click listeners are simply replaced on each start, but text watchers add up, hence the
        // removal below.
        KeyboardUtils.showSoftInput()
        val etVcode = findCachedView(R.id.et_vcode) as EditText
        vcodeWatcher?.let { etVcode.removeTextChangedListener(it) }
        val watcher = VcodeTextWatcher(this)
        vcodeWatcher = watcher
        etVcode.addTextChangedListener(watcher)
    }

    fun releaseViews() {
        viewCache?.clear()
    }

    /**
     * Looks in the map first and falls back to findViewById on the root, storing the result.
     * Before the view exists or after it is destroyed this returns null and caches nothing.
     * Callers cast with `as`, so a null here throws at the cast. A null found by findViewById is
     * stored but reads back as a miss, so it is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
