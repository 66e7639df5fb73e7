package com.daltalin.blbl.utils

object EmptyUtils {
    /**
     * Null, an empty or blank text, and an empty collection or map all count as empty.
     */
    fun isEmpty(obj: Any?): Boolean = when (obj) {
        null -> true
        is CharSequence -> obj.isBlank()
        is Collection<*> -> obj.isEmpty()
        is Map<*, *> -> obj.isEmpty()
        else -> false
    }
}
