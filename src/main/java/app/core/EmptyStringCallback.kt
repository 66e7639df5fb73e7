/*
 * A String-taking function singleton whose invoke does nothing with its argument.
 */
package app.core

object EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
