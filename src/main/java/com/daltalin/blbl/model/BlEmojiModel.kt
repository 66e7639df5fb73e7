/*
 * A Serializable emoji entry that pairs a code and name with a resource id; it has no defaults, so
 * all three must be given.
 */
package com.daltalin.blbl.model

import java.io.Serializable

data class BlEmojiModel(
    val code: String,
    val name: String,
    val resId: Int
) : Serializable
