/*
 * A Boolean callback that does nothing, for callers that need one.
 */
package app.ui.misc

object IgnoreBooleanFlag : (Boolean) -> Unit{
    override fun invoke(flag: Boolean) {}
}
