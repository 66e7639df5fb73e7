/*
 * A shared no-op Boolean callback; instance returns this object.
 */
package app.callorder

internal object EmptyBooleanCallback : (Boolean) -> Unit {
    val instance: EmptyBooleanCallback get() = this

    override fun invoke(p1: Boolean) {

    }
}
