/*
 * Click handler that closes the lock-screen news activity it was built with by calling finish() on
 * it.
 */
package app.lockscreen.listener;

import android.view.View;

import com.lockscreen.news.ui.LockScreenNewsActivity;

public class CloseClickListener implements View.OnClickListener {
    public final LockScreenNewsActivity activity;

    public CloseClickListener(LockScreenNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
