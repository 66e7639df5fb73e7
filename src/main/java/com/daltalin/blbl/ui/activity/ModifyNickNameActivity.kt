/*
 * Lets the user edit a nickname passed in through the "params" extra, shows a live length counter,
 * and returns the edited text as the activity result. initView attaches the counter watcher before
 * filling in the text and hooks ModifyNickNameClick to the title-bar right view. submit checks for
 * empty input and sensitive words, then puts the text under "params" with RESULT_OK and finishes,
 * so the caller reads it back from the same key.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.core.TitleBarActivity
import app.ui.callback.ModifyNickNameClick
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.utils.SensitiveWordUtil
import outline.ArgUtil
import java.util.regex.Pattern

/**
 * 修改昵称
 */

class ModifyNickNameActivity : TitleBarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_modify_nick_name
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_text_num).text = "0/8"
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (s == null || s.isEmpty()) {
                    findViewById<TextView>(R.id.tv_text_num).text = "0/16"
                    return
                }
                // Each character in U+4E00–U+9FA5 is replaced by two asterisks so it counts as
                // two; for example "ab中文" becomes "ab****" and the counter shows 6/16.
                val chinese: Pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
                val matcher = chinese.matcher(s)
                //先把中文替换成两个字符
                var strNew = matcher.replaceAll("**")
                while (matcher.find()) {
                }
                findViewById<TextView>(R.id.tv_text_num).text = "${strNew.length}/${16}"
            }
        })
        findViewById<EditText>(R.id.et_content).hint = getString(R.string.hint_sign)
        // The watcher is already attached, so setting the prefilled text fires onTextChanged and
        // the counter reflects the incoming nickname at once.
        findViewById<EditText>(R.id.et_content).setText(intent.getStringExtra("params") ?: "")
        findViewById<TextView>(R.id.tv_title_right).setGone(true)
        findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.title_save)
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener(ModifyNickNameClick(this))
    }

    override fun initData() {
    }

    /**
     * Empty input shows the ArgUtil error on the field and returns without a result. Text with a
     * sensitive word shows a toast and stays on screen. Otherwise the text is returned exactly as
     * ArgUtil.getText gave it.
     */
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
        intent.putExtra("params", username)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
