// Stands in for NetEase's NIM UIKit, which can't be had: a small replacement over the in-process IM stand-in.
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The logged-in account's sessions, latest first, with their digest and unread count; the callback decides the rest. */
public class RecentContactsFragment extends Fragment {
    private final List<RecentContact> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private RecentContactsCallback callback;

    private final Observer<List<RecentContact>> changedObserver = changed -> {
        for (RecentContact r : changed) {
            removeItem(r);
            // Each changed session moves to the front in the order it arrives, so the last one in
            // a batch ends up first. The UIKit instead re-sorts the whole list by its pinned tag
            // and then by time.
            items.add(0, r);
        }
        refresh();
    };

    private final Observer<RecentContact> deletedObserver = r -> {
        removeItem(r);
        refresh();
    };

    private final Observer<StatusCode> statusObserver = code -> {
        if (code == StatusCode.LOGINED) load();
        else if (code == StatusCode.UNLOGIN || code.wontAutoLogin()) {
            items.clear();
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public void deleteRecent(RecentContact recent) {
        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observe(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        load();
        return list;
    }

    @Override
    public void onDestroy() {
        observe(false);
        super.onDestroy();
    }

    private void observe(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(changedObserver, register);
        service.observeRecentContactDeleted(deletedObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                items.clear();
                items.addAll(recents);
                refresh();
                if (callback != null) callback.onRecentContactsLoaded();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void removeItem(RecentContact r) {
        for (int i = items.size() - 1; i >= 0; i--) {
            RecentContact it = items.get(i);
            if (it.getContactId().equals(r.getContactId()) && it.getSessionType() == r.getSessionType()) items.remove(i);
        }
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        int unread = 0;
        for (RecentContact r : items) unread += r.getUnreadCount();
        if (callback != null) callback.onUnreadCountChange(unread);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView digest;
        final TextView unread;

        Holder(LinearLayout row, ImageView avatar, TextView name, TextView digest, TextView unread) {
            super(row);
            this.avatar = avatar;
            this.name = name;
            this.digest = digest;
            this.unread = unread;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            int dp = (int) c.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(c);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(16 * dp, 10 * dp, 16 * dp, 10 * dp);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView avatar = new ImageView(c);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(avatar, 48 * dp, 48 * dp);
            LinearLayout texts = new LinearLayout(c);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(12 * dp, 0, 12 * dp, 0);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView name = new TextView(c);
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            texts.addView(name);
            TextView digest = new TextView(c);
            digest.setSingleLine(true);
            texts.addView(digest);
            TextView unread = new TextView(c);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(6 * dp, 0, 6 * dp, 0);
            row.addView(unread);
            return new Holder(row, avatar, name, digest, unread);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            RecentContact r = items.get(position);
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(r.getContactId());
            Glide.with(holder.avatar).load(info == null ? null : info.getAvatar())
                    .placeholder(new ColorDrawable(Color.LTGRAY)).into(holder.avatar);
            holder.name.setText(UserInfoHelper.getUserDisplayName(r.getContactId()));
            // Every row's digest comes from getDigestOfAttachment, even text rows whose attachment
            // may be null, and getDigestOfTipMsg is never called. The UIKit shows text content
            // directly and asks the callback only for attachment and tip messages.
            holder.digest.setText(callback != null ? callback.getDigestOfAttachment(r, r.getAttachment()) : r.getContent());
            holder.unread.setVisibility(r.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(String.valueOf(r.getUnreadCount()));
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) callback.onItemClick(r);
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (callback != null) callback.onItemLongClick(r);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
