package app.ui.misc

/**
 * After the online switch is reported: OnlineStatusResponse has stored the status on the user, so
 * nothing is left to do.
 */
object OnlineStatusCallback : (Any) -> Unit {
    override fun invoke(status: Any) {
    }
}
