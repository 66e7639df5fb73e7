/*
 * A shared Int callback that ignores its argument and does nothing.
 */
package app.ui.misc

object IntToUnitFunction : (Int) -> Unit {
  override fun invoke(p1: Int) {
  }
}
