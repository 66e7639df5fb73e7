/*
 * Adapts NewsDetail items to a list with three row layouts, chosen by each item's itemType, and
 * keeps a row's ItemView in the view tag for reuse. Each getView call runs the base class preload
 * check and binds the item. For items that carry an ad, it also reports the ad's inViewReport
 * URLs.
 */
package app.news.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.common.lib.base.util.CommonUtils;
import app.news.core.model.AdItem;
import app.news.core.model.NewsDetail;

import java.util.List;

public class NewsListAdapter extends NewsAdapter<NewsDetail, ListView> {

    public NewsListAdapter(Context context, List<NewsDetail> data) {
        super(context, data);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which are the item types 0, 1 and 2 set
        // by the parser.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (!CommonUtils.isEmptyList(items) && !CommonUtils.isNull(items.get(position))) {
            return items.get(position).itemType;
        }
        // A null item or an empty list falls back to the three-image type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base call only runs the preload check, and its null result is ignored.
        super.getView(position, convertView, parent);
        View view = convertView;

        NewsDetail newsData = items.get(position);

        ItemView itemView = null;
        if (view == null) {
            if (newsData.itemType == 1) {
                itemView = new BigImageItemView();
            } else if (newsData.itemType == 0) {
                itemView = new SingleImageItemView();
            } else if (newsData.itemType == 2) {
                itemView = new ThreeImageItemView();
            }

            if (itemView != null) {
                view = itemView.createView(context, parent);
                view.setTag(itemView);
            }
        } else {
            // The list recycles views within one view type, so the tag holds an ItemView of the
            // matching class.
            itemView = (ItemView) view.getTag();
        }

        if (itemView != null) {
            itemView.bindData(newsData);
        }

        if (!CommonUtils.isNull(newsData)) {
            AdItem adData = newsData.adItem;

            if (!CommonUtils.isNull(adData)) {
                Context appContext = context.getApplicationContext();
                if (!CommonUtils.isNull(appContext)) {
                    if (!CommonUtils.isNull(adData)) {
                        // This runs on every getView for an ad item, so the ad is reported again
                        // each time it is scrolled back into view.
                        CommonUtils.reportUrls(appContext, adData.inViewReport, adData.reportChannel, adData.reportPosition);
                    }
                }
            }
        }
        return view;
    }
}
