/*
 * Shared string callback that ignores its value, for callers needing none.
 */
package app.ui.callback

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) {}
}
