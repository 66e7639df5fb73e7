/*
 * Lets the user edit a signature passed in through the "params" extra, with a counter out of 50,
 * and returns the edited text as the activity result. The flow matches the nickname screen:
 * initView wires the watcher, prefill and ModifySignClick, and submit validates before
 * setResult(RESULT_OK) and finish.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.core.TitleBarActivity
import app.ui.callback.ModifySignClick
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.utils.SensitiveWordUtil
import outline.ArgUtil

/**
 * 修改签名
 */

class ModifySignActivity : TitleBarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_modify_sign
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_text_num).text = "0/50"
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // The counter is the raw CharSequence length with no weighting of Chinese
                // characters, so "你好" shows 2/50. Null text shows 0.
                findViewById<TextView>(R.id.tv_text_num).text = "${s?.length ?: 0}/${50}"
            }
        })
        // Set after the watcher is added, so the counter starts at the length of the incoming
        // signature.
        findViewById<EditText>(R.id.et_content).setText(intent.getStringExtra("params") ?: "")
        findViewById<TextView>(R.id.tv_title_right).setGone(true)
        findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.title_save)
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener(ModifySignClick(this))
    }

    override fun initData() {
    }

    fun submit() {
        val username = ArgUtil.getText(findViewById<EditText>(R.id.et_content), "et_content")
        if (username.isEmpty()) {
            ArgUtil.showEmptyError(findViewById<EditText>(R.id.et_content), "et_content")
            return
        }
        if (SensitiveWordUtil.contains(username)) {
            R.string.name_contain_sensitive_word.toast()
            return
        }
        val intent = Intent()
        // Only the returned value is trimmed. The empty and sensitive-word checks above run on the
        // text as read.
        intent.putExtra("params", username.trim())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
