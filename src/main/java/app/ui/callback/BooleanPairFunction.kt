/*
 * A shared two-Boolean callback that ignores both arguments and does nothing.
 */
package app.ui.callback

object BooleanPairFunction : (Boolean, Boolean) -> Unit {
  override fun invoke(p1: Boolean, p2: Boolean) {
  }
}
