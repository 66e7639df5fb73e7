// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** Messages received from others. */
    void observeReceiveMessage(Observer<? super List<IMMessage>> observer, boolean register);

    void observeCustomNotification(Observer<? super CustomNotification> observer, boolean register);

    /** A sent or received message whose status changed. */
    void observeMsgStatus(Observer<? super IMMessage> observer, boolean register);

    /** Sessions whose last message or unread count changed. */
    void observeRecentContact(Observer<? super List<RecentContact>> observer, boolean register);

    void observeRecentContactDeleted(Observer<? super RecentContact> observer, boolean register);
}
