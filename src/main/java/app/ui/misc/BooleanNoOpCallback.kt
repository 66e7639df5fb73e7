/*
 * A Boolean callback that ignores its value.
 */
package app.ui.misc

object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
