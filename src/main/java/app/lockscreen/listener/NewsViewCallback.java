/*
 * Adapter callback bound to a LockScreenNewsView; it declares no methods of its own and only holds
 * the view.
 */
package app.lockscreen.listener;

import com.lockscreen.news.ui.LockScreenNewsView;

import app.news.ui.NewsAdapter;

public class NewsViewCallback implements NewsAdapter.Callback {
    public final LockScreenNewsView view;

    public NewsViewCallback(LockScreenNewsView view) {
        this.view = view;
    }

}
