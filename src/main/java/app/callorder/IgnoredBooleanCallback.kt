/*
 * Another no-op Boolean callback; instance returns this object.
 */
package app.callorder

internal object IgnoredBooleanCallback : (Boolean) -> Unit {
    val instance: IgnoredBooleanCallback get() = this

    override fun invoke(p1: Boolean) {
    }
}
