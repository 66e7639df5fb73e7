/*
 * Plays the notification sound at most once for each batch of incoming messages. The sound starts
 * only when mute is off and the batch contains a message from another account. The shared
 * isPlaying flag blocks repeat starts within the batch.
 */
package app.ui.callback

import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.im.DemoCache
import com.daltalin.blbl.ui.activity.MainActivity
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlin.jvm.internal.Ref

class IncomingSoundObserver(private val activity: MainActivity, private val isPlaying: Ref.BooleanRef) :
    Observer<Any> {

    override fun onEvent(incoming: Any?) {
        val list = incoming as List<IMMessage>?
        val isMute = SPUtils.getInstance().getBoolean("mute")
        list?.forEachIndexed { index, message ->
            if (message.fromAccount != DemoCache.getAccount() && !isPlaying.element && !isMute) {
                activity.soundPlayer.start()
                isPlaying.element = true
            }
            // The flag is cleared on the last message so the next batch can play again; for three
            // messages, index 2 resets it.
            if (index == list.size - 1)
                isPlaying.element = false
        }
    }
}
