/*
 * A shared no-op callback for string list results.
 */
package app.callorder

internal object EmptyStringListCallback : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) {
    }
}
