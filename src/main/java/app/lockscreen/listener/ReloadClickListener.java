/*
 * Click handler that reloads the detail page by loading the activity's stored url into its web
 * view again.
 */
package app.lockscreen.listener;

import android.view.View;

import com.lockscreen.news.ui.LockScreenNewsDetailActivity;

public class ReloadClickListener implements View.OnClickListener {
    public final LockScreenNewsDetailActivity activity;

    public ReloadClickListener(LockScreenNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
     activity.webView.webView.loadUrl(activity.url);
    }
}
