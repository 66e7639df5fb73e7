package app.ui.misc

/**
 * After going offline for a refused permission: OnlineStatusResponse has stored the status on the
 * user, so nothing is left to do.
 */
object OfflineStatusCallback : (Any) -> Unit {
    override fun invoke(status: Any) {
    }
}
