package app.ui.callback

/**
 * 接收 Boolean 但不做任何处理的回调。
 */
object NoOpBooleanAction2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
