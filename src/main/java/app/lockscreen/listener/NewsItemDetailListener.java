/*
 * Click handler that opens the news detail screen for the URL held in the IdStore given at
 * construction, starting LockScreenNewsDetailActivity from the presenter's context with that URL
 * in the "url" extra; an empty URL makes the click do nothing.
 */
package app.lockscreen.listener;

import android.content.Intent;
import android.view.View;

import com.lockscreen.news.ui.LockScreenNewsDetailActivity;
import com.lockscreen.news.ui.LockScreenNewsView;

import lib.common.core.base.util.CommonUtils;
import lockscreen.news.NewsPresenter;
import lib.lockscreen.news.model.IdStore;

public class NewsItemDetailListener implements View.OnClickListener {

    public final LockScreenNewsView view;
    public final IdStore config;

    public NewsItemDetailListener(LockScreenNewsView view, IdStore config) {
        this.view = view;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        NewsPresenter presenter = view.presenter;
        String url = config.url;
        // 打开新闻详情页
        if (!CommonUtils.isEmpty(url)) {
            Intent intent = new Intent(presenter.context, LockScreenNewsDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            presenter.context.startActivity(intent);
        }
    }
}
