package com.daltalin.blbl.model

import java.io.Serializable

data class TagModel(
    val label: String = "",
    val color: String = "",
    val id: String = "",
    val type: String = "",
    var checked: Boolean = false
) : Serializable {
    /**
     * Compares by id only, so a tag whose checked flag was toggled still matches its copy in lists
     * and sets.
     */
    override fun equals(other: Any?): Boolean {
        return other is TagModel && (this === other || this.id == other.id)
    }

    // Tags are equal by id, so the hash must depend on the id alone
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
