/*
 * Restarts a news view's content: when the view's refresh controller has a callback, it turns on
 * the refresh indicator and calls reload() on that callback, cast to LockScreenNewsView.
 */
package app.lockscreen.listener;

import com.lockscreen.news.ui.LockScreenNewsView;

import lib.lockscreen.news.widget.refresh.RefreshController;

public class RefreshRunnable implements Runnable {
    public final LockScreenNewsView view;

    public RefreshRunnable(LockScreenNewsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RefreshController state = view.state;
        if (state.callback != null) {
            state.refreshLayout.setRefreshing(true);
            ((LockScreenNewsView) state.callback).reload();
        }
    }
}
