/*
 * Edits a short intro text, prefilled from the "params" extra, with a live character counter, and
 * gives the title-bar save button a ModifyIntroClickListener. submitIntro hands the trimmed text
 * back under the same "params" key with RESULT_OK and closes the screen.
 */
package com.daltalin.blbl.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.simple.SimpleTextWatcher
import app.core.TitleBarActivity
import app.ui.callback.ModifyIntroClickListener
import outline.ArgUtil
import kotlinx.android.synthetic.main.activity_modify_intro.*

class ModifyIntroActivity : TitleBarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_intro
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initView() {
        // The watcher is added before setText, so a prefilled text updates the counter right away;
        // for example, 12 characters shows "12/50".
        tv_text_num.text = "0/50"
        et_content.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                tv_text_num.text = "${text?.length ?: 0}/50"
            }
        })
        et_content.hint = getString(R.string.modify_hint)

        et_content.setText(intent.getStringExtra("params") ?: "")

        tv_title_right.setGone(true)
        tv_title_right.text = getString(R.string.title_save)

        tv_title_right.setOnClickListener(
                ModifyIntroClickListener(this)
        )
    }

    companion object {

        /**
         * Empty text shows an error on et_content and leaves the screen open; otherwise the
         * trimmed text becomes the result and the activity finishes.
         */
        @JvmStatic
        fun submitIntro(activity: ModifyIntroActivity) {
            val text = ArgUtil.getText(activity.et_content, "et_content")

            if (text.isEmpty()) {
                ArgUtil.showEmptyError(activity.et_content, "et_content")
                return
            }

            val intent = Intent()
            intent.putExtra("params", text.trim())
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

    }

}
