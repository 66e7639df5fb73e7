/*
 * Base list adapter that holds the items and remembers the last position requested, so that it can
 * ask for more news when downward scrolling nears the end. Subclasses call super.getView to run
 * this check and then build the real row themselves, because this getView returns null. ItemView
 * is the contract for the row builders.
 */
package app.news.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.common.lib.base.util.CommonUtils;
import app.lockscreen.listener.NewsViewCallback;

import java.util.List;

public class NewsAdapter<T, Q> extends BaseAdapter {

    public interface Callback {

    }

    public int lastPosition;
    public Context context;
    public List<T> items;
    public Callback callback;

    public NewsAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (items == null ? 0 : items.size());
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cover, ViewGroup parent) {
        // Notify the callback when the third item from the end is reached while scrolling down
        int preloadSize = Math.max(0, 3);
        if (!CommonUtils.isEmptyList(items)) {
            // With 10 items this fires when position 7 is requested and the previous request was
            // below 7, so scrolling up to row 7 does not trigger it. The cast requires the
            // callback to be a NewsViewCallback.
            if (items.size() - preloadSize == position && position > lastPosition && !CommonUtils.isNull(callback)) {
                ((NewsViewCallback) callback).view.presenter.loadNews(false);
            }
        }
        lastPosition = position;
        return null;
    }

    /**
     * createView is called once for each new row view, and bindData for each item shown in it.
     */
    public interface ItemView<T> {

        View createView(Context context, ViewGroup root);

        void bindData(T data);
    }
}
