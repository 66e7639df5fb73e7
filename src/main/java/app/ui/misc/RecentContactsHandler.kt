/*
 * Connects the IM recent-contacts list to the message tab. It reports unread totals to the
 * fragment, opens a chat on tap, offers delete on long press and builds the one-line preview of
 * each contact's last message. Preview text comes first from the message type. For types not
 * matched there, it comes from the custom attachment class.
 */
package app.ui.misc

import com.daltalin.blbl.im.custom.blemoji.BlEmojiAttachment
import com.daltalin.blbl.im.custom.gift.GiftAttachment
import com.daltalin.blbl.im.custom.order.OrderAttachment
import com.daltalin.blbl.im.custom.tip.TipAttachment
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.utils.DialogUtil
import com.daltalin.blbl.R
import com.netease.nim.uikit.business.recent.RecentContactsCallback
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

class RecentContactsHandler(
    private val fragment: MessageTabFragment
) : RecentContactsCallback {

    /**
     * The IM count is kept in extraUnread, and the callback receives totalUnread plus this count,
     * e.g. 3 and 5 give 8.
     */
    override fun onUnreadCountChange(count: Int) {
        fragment.extraUnread = count
        fragment.onUnreadChanged.invoke(fragment.totalUnread + count)
    }

    override fun onItemClick(recent: RecentContact) {
        // Requires the fragment to be attached, since activity is force-unwrapped.
        ActivityBuilder.startChatActivity(fragment.activity!!, recent.contactId)
    }

    override fun onItemLongClick(recent: RecentContact) {
        val options = arrayListOf(fragment.getString(R.string.delete))
        // Only one option is shown, so index 0 is the delete choice.
        DialogUtil.showCenterChooseItemDialog(fragment.activity!!, options) { which ->
            if (0 == which) {
                fragment.contactsFragment.deleteRecent(recent)
            }
        }
    }

    override fun getDigestOfAttachment(
        recent: RecentContact,
        attachment: MsgAttachment?
    ): String {
        // Each matched type returns at once; unmatched types, such as custom messages, fall
        // through to the attachment check below.
        run {
            when (recent.msgType) {
                MsgTypeEnum.text -> return recent.content
                MsgTypeEnum.image -> return "[图片]"
                MsgTypeEnum.audio -> return "[语音消息]"
                MsgTypeEnum.video -> return "[视频]"
                MsgTypeEnum.location -> return "[位置]"
                MsgTypeEnum.file -> return "[文件]"
                MsgTypeEnum.avchat -> return "[音视频通话]"
                MsgTypeEnum.notification -> return TeamNotificationHelper.getTeamNotificationText(
                    recent.contactId,
                    recent.fromAccount, recent.attachment as NotificationAttachment
                )

                // A tip preview uses the content of the stored message with the recent message id,
                // found by a blocking query. It falls back to a fixed label when no message is
                // found.
                MsgTypeEnum.tip -> {
                    val uuids = ArrayList<String>()
                    uuids.add(recent.recentMessageId)
                    val msgs = NIMClient
                        .getService(MsgService::class.java)
                        .queryMessageListByUuidBlock(uuids)
                    return if (msgs != null && !msgs.isEmpty()) {
                        msgs[0].content
                    } else "[通知提醒]"
                }

                MsgTypeEnum.robot -> return "[机器人消息]"
                else -> {}
            }
        }
        return when (attachment) {
            is GiftAttachment -> "[礼物消息]"
            is BlEmojiAttachment -> "[" + attachment.emojiModel.name + "]"
            is OrderAttachment -> "[连线]"
            is TipAttachment -> "[消息通知]"
            else -> "[自定义消息] "
        }
    }

    /**
     * 提醒消息的文字摘要，这里不设置
     */
    override fun getDigestOfTipMsg(recent: RecentContact): String = ""

    /**
     * 最近联系人列表加载完毕
     */
    override fun onRecentContactsLoaded() {
    }
}
