/*
 * Shows the dialog_bottom layout and hands confirm-button taps to ConfirmClickListener with this
 * fragment; it loads no data.
 */
package app.ui.misc

import d.a.a.a.fragments.BaseLifecycleFragment
import com.daltalin.blbl.R
import kotlinx.android.synthetic.main.dialog_bottom.*

class ConfirmDialogFragment : BaseLifecycleFragment(){
    override fun getLayoutId(): Int = R.layout.dialog_bottom
    override fun initViews() {
        btn_confirm.setOnClickListener(ConfirmClickListener(this))
    }
    override fun initData() {}
}
