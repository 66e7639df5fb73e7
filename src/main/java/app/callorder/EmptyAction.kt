/*
 * A shared no-argument callback that does nothing, for callers that must pass a () -> Unit.
 */
package app.callorder

/**
 * 空的处理
 */
object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}
