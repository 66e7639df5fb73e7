// Stands in for NetEase's NIM UIKit, which can't be had: a small replacement over the in-process IM stand-in.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one session (arguments "account" and "type"): its history, those that arrive
 * while it is open, and those the host sends through sendMessage. Scrolling to the top loads older ones.
 */
public class MessageFragment extends Fragment {
    private static final int PAGE = 20;
    private final MsgAdapter adapter = new MsgAdapter();
    private String sessionId;
    private SessionTypeEnum sessionType;
    private RecyclerView list;
    private boolean loading;
    private boolean noMore;

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage m : messages) {
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == sessionType && adapter.indexOf(m) < 0) {
                add(m);
            }
        }
    };

    private final Observer<IMMessage> statusObserver = m -> {
        int i = adapter.indexOf(m);
        if (i >= 0) adapter.notifyItemChanged(i);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString("account", "");
        // A missing "account" becomes an empty id here, and a missing or non-enum "type" becomes
        // P2P. The UIKit reads both arguments without such fallbacks.
        sessionType = args.getSerializable("type") instanceof SessionTypeEnum ? (SessionTypeEnum) args.getSerializable("type") : SessionTypeEnum.P2P;
        observe(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy < 0 && !view.canScrollVertically(-1)) loadOlder();
            }
        });
        loadOlder();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(null, sessionType);
    }

    @Override
    public void onDestroy() {
        observe(false);
        super.onDestroy();
    }

    private void observe(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    private void loadOlder() {
        if (loading || noMore) return;
        loading = true;
        final boolean first = adapter.getData().isEmpty();
        long before = first ? 0 : adapter.getData().get(0).getTime();
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, before, PAGE)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> older) {
                        loading = false;
                        noMore = older.size() < PAGE;
                        List<IMMessage> fresh = new ArrayList<>();
                        for (IMMessage m : older) {
                            if (adapter.indexOf(m) < 0) fresh.add(m);
                        }
                        adapter.getData().addAll(0, fresh);
                        adapter.notifyItemRangeInserted(0, fresh.size());
                        if (first) scrollToBottom();
                    }

                    @Override
                    public void onFailed(int code) {
                        loading = false;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        loading = false;
                    }
                });
    }

    private void add(IMMessage message) {
        adapter.getData().add(message);
        adapter.notifyItemInserted(adapter.getData().size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (list != null && adapter.getItemCount() > 0) list.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Sends into this session and shows it at the bottom. */
    public void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        add(message);
    }

    /** The host's input panel opened: keep the latest message in sight. */
    public void onInputPanelExpand() {
        scrollToBottom();
    }
}
