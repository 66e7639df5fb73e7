/*
 * Serializable value pair of label and num, both stored as strings.
 */
package com.daltalin.blbl.model

import java.io.Serializable

data class AnchorEvaluateVo(
    val label: String,
    val num: String
): Serializable
