/*
 * Shared (Int) -> Unit function object that discards its argument.
 */
package app.ui.misc

object IgnoreIntLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
        // ignore
    }
}
