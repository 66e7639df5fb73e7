/*
 * Shared (Boolean) -> Unit that does nothing; used as EditProfileFragment's default result
 * callback.
 */
package app.ui.misc

object NoopBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op
    }
}
