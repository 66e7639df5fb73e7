/*
 * Umeng notification click handler that overrides the custom-action hook with an empty body.
 */
package app.core

import android.content.Context
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

class PushClickHandler : UmengNotificationClickHandler() {
    override fun dealWithCustomAction(context: Context?, message: UMessage?) {

    }
}
