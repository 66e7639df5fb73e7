package app.callorder

internal object IgnoredBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
