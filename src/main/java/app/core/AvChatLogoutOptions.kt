/*
 * Routes the chat kit's logout hook to UserManager.logout and ignores the supplied context.
 */
package app.core

import android.content.Context
import app.callorder.UserManager
import com.daltalin.blbl.im.avchatkit.config.AVChatOptions

class AvChatLogoutOptions : AVChatOptions() {

    override fun logout(context: Context) {
        UserManager.logout()
    }
}
