/*
 * Reduces download results to one (success, key) callback: a non-empty key counts as success,
 * while an empty key or onError reports false with null.
 */
package app.callorder

/**
 *  功能说明：Key回调处理器，key非空时视为成功
 */
class KeyCallback(private val callback: (success: Boolean, key: String?) -> Unit) : DownloadListenerAdapter() {
    override fun onSuccess(key: String) {
        if (key.length > 0) {
            callback.invoke(true, key)
        } else {
            callback.invoke(false, null)
        }
    }

    override fun onError() {
        callback.invoke(false, null)
    }
}
