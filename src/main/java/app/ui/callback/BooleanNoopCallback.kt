/*
 * A shared Boolean callback that ignores its argument, for callers that require a result handler.
 */
package app.ui.callback

internal object BooleanNoopCallback : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
    }
}
