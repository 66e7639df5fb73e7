/*
 * Provides a callback that takes no arguments and does nothing when invoked.
 */
package app.ui.callback

object NoOpAction : () -> Unit {

    override fun invoke() {}
}
