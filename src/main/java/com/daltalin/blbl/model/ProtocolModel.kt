/*
 * Wraps a single content string, which is empty when built with no arguments.
 */
package com.daltalin.blbl.model

data class ProtocolModel(
    val content: String = "" // HTML
)
