/*
 * Builds and fills the type-2 news row: a title, a source line and up to three miniImg pictures.
 * createView must run first to set the view fields that bindData uses. bindData sets the
 * visibility of the pictures on every call, so a reused row matches the current item.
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

public class ThreeImageItemView implements NewsAdapter.ItemView<NewsDetail> {


    public TextView titleView;
    public TextView sourceView;
    public Context context;
    public XNetworkImageView firstPicView;
    public XNetworkImageView secondPicView;
    public XNetworkImageView thirdPicView;

    @Override
    public View createView(Context context, ViewGroup root) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_three_img, root, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        firstPicView = (XNetworkImageView) view.findViewById(R.id.iv_pic1);
        secondPicView = (XNetworkImageView) view.findViewById(R.id.iv_pic2);
        thirdPicView = (XNetworkImageView) view.findViewById(R.id.iv_pic3);
        sourceView = (TextView) view.findViewById(R.id.tv_source);
        return view;
    }

    @Override
    public void bindData(NewsDetail data) {
        titleView.setText(data.topic);

        // An ad item shows a fixed label in place of the source and comment count.
        if (!CommonUtils.isNull(data.adItem)) {
            sourceView.setText(context.getString(R.string.news_ads_detail));
        } else
            sourceView.setText(String.format(context.getString(R.string.news_source_comment), data.source, data.commentCount));

        List<NewsImage> picData = data.miniImg;

        // With no pictures, all three views are set to GONE, which also removes the space they
        // take.
        if (CommonUtils.isEmptyList(picData)) {
            firstPicView.setVisibility(View.GONE);
            secondPicView.setVisibility(View.GONE);
            thirdPicView.setVisibility(View.GONE);
        } else {
            firstPicView.setVisibility(View.VISIBLE);
            NewsImage firstImageDate = picData.get(0);
            CommonUtils.loadImage(context, firstImageDate.src, firstPicView, R.drawable.si_ic_default_pic_bg);
            // With exactly two pictures the third view is made INVISIBLE, which unlike GONE keeps
            // its space in the layout.
            if (picData.size() == 2) {
                secondPicView.setVisibility(View.VISIBLE);
                thirdPicView.setVisibility(View.INVISIBLE);
                NewsImage secondImageDate = picData.get(1);
                CommonUtils.loadImage(context, secondImageDate.src, secondPicView, R.drawable.si_ic_default_pic_bg);
            } else {
                secondPicView.setVisibility(View.VISIBLE);
                NewsImage secondImageDate = picData.get(1);
                CommonUtils.loadImage(context, secondImageDate.src, secondPicView, R.drawable.si_ic_default_pic_bg);
                thirdPicView.setVisibility(View.VISIBLE);
                NewsImage thirdImageDate = picData.get(2);
                CommonUtils.loadImage(context, thirdImageDate.src, thirdPicView, R.drawable.si_ic_default_pic_bg);
            }
        }
    }
}
