/*
 * Describes a connect mode by code, memo and display name, serializably.
 */
package com.daltalin.blbl.model

import java.io.Serializable

data class ConnectMode(
    val code: String,
    val memo: String,
    val showName: String
) : Serializable {
}
