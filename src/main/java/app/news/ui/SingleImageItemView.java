/*
 * Builds and fills the type-0 news row: a title, the first miniImg picture and a source line.
 * createView stores the child views, and bindData needs them set first; bindData may run again
 * each time the row is reused.
 */
package app.news.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lockscreen.xvolley.toolbox.XNetworkImageView;
import com.daltalin.blbl.R;

import app.common.lib.base.util.CommonUtils;
import app.news.core.model.NewsDetail;
import app.news.core.model.NewsImage;

import java.util.List;

public class SingleImageItemView implements NewsAdapter.ItemView<NewsDetail> {

    public Context context;
    public TextView titleView;
    public XNetworkImageView picView;
    public TextView sourceView;

    @Override
    public View createView(Context context, ViewGroup root) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_single_img, root, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        picView = (XNetworkImageView) view.findViewById(R.id.iv_pic);
        sourceView = (TextView) view.findViewById(R.id.tv_source);
        return view;
    }

    @Override
    public void bindData(NewsDetail data) {
        titleView.setText(data.topic);

        List<NewsImage> singlePics = data.miniImg;

        // With no miniImg this code leaves the picture view untouched, so a reused row keeps the
        // image it showed before.
        if (!CommonUtils.isEmptyList(singlePics)) {
            NewsImage picData = singlePics.get(0);
            CommonUtils.loadImage(context, picData.src, picView, R.drawable.si_ic_default_pic_bg);
        }

        // An ad item gets a fixed label; other items show their source and comment count.
        if (!CommonUtils.isNull(data.adItem)) {
            sourceView.setText(context.getString(R.string.news_ads_detail));
        } else
            sourceView.setText(String.format(context.getString(R.string.news_source_comment), data.source, data.commentCount));
    }
}
