/*
 * Accepts a Boolean result and discards it, with no side effect.
 */
package app.ui.misc

object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
