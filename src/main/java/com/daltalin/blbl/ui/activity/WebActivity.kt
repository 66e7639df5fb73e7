/*
 * Shows inline HTML or a URL in a WebView with JavaScript enabled and a bridge object exposed to
 * the page. initView reads the title, type and params extras and sets up JavaScript, and initData
 * relies on those fields to load content and attach the clients. The title bar falls back to the
 * page title only when no title extra was given. Back steps through the WebView history before
 * closing.
 */
package com.daltalin.blbl.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import com.daltalin.blbl.R
import com.daltalin.blbl.other.MessageEvent

import app.core.TitleBarActivity

import org.greenrobot.eventbus.EventBus

class WebActivity : TitleBarActivity() {

    @JvmField
    var url: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var type: Int? = 2  //1 html  2 Url

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // Missing extras become an empty title, type 2 and an empty url.
        title = intent.getStringExtra("title") ?: ""
        type = intent.getIntExtra("type", 2)
        url =  intent.getStringExtra("params") ?: ""

        findViewById<TextView>(R.id.tv_title).text = title


        findViewById<WebView>(R.id.web).settings.javaScriptEnabled = true
        // Page scripts reach JsBridge as the global object "blbl"; only its @JavascriptInterface
        // methods are callable.
        findViewById<WebView>(R.id.web).addJavascriptInterface(JsBridge(), "blbl")
    }

    @SuppressLint("AddJavascriptInterface")
    override fun initData() {
        when(type) {
            1 -> {
                // With a null base URL, params is rendered as UTF-8 HTML markup, not fetched.
                findViewById<WebView>(R.id.web).loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
            }
            2 -> {
                findViewById<WebView>(R.id.web).loadUrl(url)
            }
            else -> {
                findViewById<WebView>(R.id.web).loadUrl(url)
            }
        }
        findViewById<WebView>(R.id.web).webViewClient = object: WebViewClient(){
            // Replaces the bar text only when no title extra was given and the page has a title;
            // onReceivedTitle applies the same rule earlier.
            override fun onPageFinished(web: WebView, url: String) {
                super.onPageFinished(web, url)
                val webTitle = web.title
                if (title.isNullOrEmpty() && !webTitle.isNullOrEmpty()) { // 页面没有标题
                    findViewById<TextView>(R.id.tv_title).text = webTitle
                }
            }
        }

        findViewById<WebView>(R.id.web).webChromeClient = object: WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                findViewById<ProgressBar>(R.id.pb).progress = newProgress
                // At 99 or above the bar hides; a later value such as 40 shows it again, so a new
                // page load brings it back.
                if (newProgress >= 99) {
                    findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                } else {
                    if (findViewById<ProgressBar>(R.id.pb).visibility == View.GONE) {
                        findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, receivedTitle: String?) {
                super.onReceivedTitle(view, receivedTitle)
                if (title.isNullOrEmpty() && !receivedTitle.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_title).text = receivedTitle
                }
            }
        }
    }

    /**
     * Leaves the activity only once the WebView has no history left.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.web).canGoBack()) {
            findViewById<WebView>(R.id.web).goBack()
        } else {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        findViewById<WebView>(R.id.web).destroy()
        super.onDestroy()
    }

    /**
     * Unknown page names are ignored: "rank" starts RankActivity, and "trend" posts a "go_page"
     * event for EventBus subscribers.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun goPage(page: String) {
            when(page) {
                "rank" -> {
                    startActivity(Intent(this@WebActivity, RankActivity::class.java))
                }
                "trend" -> {
                    EventBus.getDefault().post(MessageEvent("go_page", "trend"))
                }
            }
        }
    }
}
