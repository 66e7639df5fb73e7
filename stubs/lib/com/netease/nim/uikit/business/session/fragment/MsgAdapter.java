// Stands in for NetEase's NIM UIKit, which can't be had: a small replacement over the in-process IM stand-in.
package com.netease.nim.uikit.business.session.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.OnPicClickListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Messages of one session, each shown by the view holder of its type (custom ones as registered in NimUIKit). */
class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.ItemHolder> {
    private static final long TIME_GAP = 5 * 60 * 1000;
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase base;

        ItemHolder(View view, MsgViewHolderBase base) {
            super(view);
            this.base = base;
        }
    }

    int indexOf(IMMessage message) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTheSame(message)) return i;
        }
        return -1;
    }

    private static Class<? extends MsgViewHolderBase> holderOf(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.image && message.getAttachment() instanceof ImageAttachment) return PictureHolder.class;
        if (message.getMsgType() == MsgTypeEnum.audio && message.getAttachment() instanceof AudioAttachment) return AudioHolder.class;
        if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
            Class<? extends MsgViewHolderBase> c = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
            if (c != null) return c;
        }
        // An unregistered custom attachment and any other unmatched message fall back to plain
        // text showing the message content here, whereas the UIKit uses an unknown-message holder
        // for types without a registered view holder.
        return TextHolder.class;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = holderOf(data.get(position));
        if (!types.contains(c)) types.add(c);
        return types.indexOf(c);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase base;
        try {
            base = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new ItemHolder(base.createView(parent), base);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        IMMessage message = data.get(position);
        boolean showTime = position == 0 || message.getTime() - data.get(position - 1).getTime() > TIME_GAP;
        holder.base.bind(message, showTime);
    }

    /** Text, and what no other holder shows, as its text. */
    public static class TextHolder extends MsgViewHolderBase {
        private TextView text;

        public TextHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return 0;
        }

        @Override
        protected void inflateContentView() {
            text = new TextView(context);
            text.setPadding(dp(10), dp(8), dp(10), dp(8));
            text.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
            contentContainer.addView(text);
        }

        @Override
        protected void bindContentView() {
            text.setText(message.getContent());
            text.setTextColor(isReceivedMessage() ? Color.DKGRAY : Color.WHITE);
        }
    }

    public static class PictureHolder extends MsgViewHolderBase {
        private ImageView image;

        public PictureHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return 0;
        }

        @Override
        protected void inflateContentView() {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            contentContainer.addView(image, dp(120), dp(120));
            image.setOnClickListener(v -> {
                OnPicClickListener l = NimUIKit.getOnPicClickListener();
                if (l != null) l.onPicClick(context, message);
            });
        }

        @Override
        protected void bindContentView() {
            String path = ((ImageAttachment) message.getAttachment()).getPath();
            Glide.with(context).load(path == null ? null : new File(path)).into(image);
        }
    }

    /** A tap plays the recording. */
    public static class AudioHolder extends MsgViewHolderBase {
        private TextView text;

        public AudioHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return 0;
        }

        @Override
        protected void inflateContentView() {
            text = new TextView(context);
            text.setPadding(dp(10), dp(8), dp(10), dp(8));
            contentContainer.addView(text);
            text.setOnClickListener(v -> play(((AudioAttachment) message.getAttachment()).getPath()));
        }

        @Override
        protected void bindContentView() {
            long seconds = Math.max(1, ((AudioAttachment) message.getAttachment()).getDuration() / 1000);
            text.setText("\u25B6 " + seconds + "\u2033");
            text.setTextColor(isReceivedMessage() ? Color.DKGRAY : Color.WHITE);
        }

        private static void play(String path) {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.setOnCompletionListener(MediaPlayer::release);
                player.prepare();
                player.start();
            } catch (Exception e) {
                player.release();
            }
        }
    }
}
