/*
 * Builds and fills the list row used for type-1 news items: a title, one large picture, a video
 * marker and a source line. createView inflates the layout and keeps the child views in fields, so
 * it must run before bindData. bindData can then be called again on the same instance whenever the
 * row is reused for another item.
 */
package app.news.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lockscreen.xvolley.toolbox.XNetworkImageView;
import com.daltalin.blbl.R;

import app.common.lib.base.util.CommonUtils;
import app.news.core.model.NewsDetail;
import app.news.core.model.NewsImage;

import java.util.List;

public class BigImageItemView implements NewsAdapter.ItemView<NewsDetail> {

    public Context context;
    public TextView titleView;
    public XNetworkImageView picView;
    public ImageView videoIcon;
    public TextView sourceView;

    @Override
    public View createView(Context context, ViewGroup root) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_big_img, root, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        picView = (XNetworkImageView) view.findViewById(R.id.iv_pic);
        videoIcon = (ImageView) view.findViewById(R.id.iv_video);
        sourceView = (TextView) view.findViewById(R.id.tv_source);
        return view;
    }

    @Override
    public void bindData(NewsDetail data) {

        // The icon is hidden first so that a reused row does not keep the marker from an earlier
        // video item. It is shown again at the end only when this item is a video.
        videoIcon.setVisibility(View.GONE);

        titleView.setText(data.topic);

        List<NewsImage> picList = data.lbImg;

        // Only the first lbImg image is shown. With an empty list the image view shows the
        // default picture.
        if (!CommonUtils.isEmptyList(picList)) {
            NewsImage picData = picList.get(0);
            CommonUtils.loadImage(context, picData.src, picView, R.drawable.si_ic_default_pic_bg);
        } else {
            picView.setImageResource(R.drawable.si_ic_default_pic_bg);
        }

        // An ad item shows a fixed label in place of the source and comment count.
        if (!CommonUtils.isNull(data.adItem)) {
            sourceView.setText(context.getString(R.string.news_ads_detail));
        } else {
            // The format string receives source first and then commentCount, both as strings.
            sourceView.setText(String.format(context.getString(R.string.news_source_comment), data.source, data.commentCount));
        }

        if ("1".equals(data.isVideo) || !CommonUtils.isEmpty(data.videoLink)) {
            videoIcon.setVisibility(View.VISIBLE);
        }
    }
}
