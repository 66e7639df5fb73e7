/*
 * Click handler that finishes the news detail activity passed to its constructor, closing that
 * screen when its view is tapped.
 */
package app.lockscreen.listener;

import android.view.View;

import com.lockscreen.news.ui.LockScreenNewsDetailActivity;

public class DetailCloseListener implements View.OnClickListener {
    public final LockScreenNewsDetailActivity activity;

    public DetailCloseListener(LockScreenNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
