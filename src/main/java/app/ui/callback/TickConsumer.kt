/*
 * On each tick, fetches a new upload token and ignores the returned string.
 */
package app.ui.callback

import app.callorder.QiniuUploader
import io.reactivex.functions.Consumer

object TickConsumer : Consumer<Any> {
    override fun accept(o: Any) {
        QiniuUploader.instance.fetchUploadToken(NoOpStringCallback)
    }
}
