/*
 * A shared no-op callback for dictionary list results.
 */
package app.callorder

import com.daltalin.blbl.model.DictModel

internal object EmptyDictListCallback : (List<DictModel>) -> Unit {
    override fun invoke(p1: List<DictModel>) {
    }
}
