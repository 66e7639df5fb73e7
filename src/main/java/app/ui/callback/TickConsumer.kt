package app.ui.callback

import app.callorder.QiniuUploader
import g0.a.o.c

/**
 * Each emission fetches a fresh upload token; the returned string is ignored.
 */
object TickConsumer : c<Any> {
    override fun accept(o: Any) {
        QiniuUploader.instance.fetchUploadToken(NoOpStringCallback)
    }
}
