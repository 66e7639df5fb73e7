/*
 * Listener for a LockScreenNewsView that only keeps a reference to the lock-screen news activity
 * and adds no behaviour of its own.
 */
package app.lockscreen.listener;

import com.lockscreen.news.ui.LockScreenNewsActivity;
import com.lockscreen.news.ui.LockScreenNewsView;

public class NewsViewListener implements LockScreenNewsView.Listener {
    public final LockScreenNewsActivity activity;

    public NewsViewListener(LockScreenNewsActivity activity) {
        this.activity = activity;
    }
}
