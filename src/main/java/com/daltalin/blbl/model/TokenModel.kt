/*
 * Holds a token together with a registration flag and user id.
 */
package com.daltalin.blbl.model

data class TokenModel(
    val token: String,
    val isRegister: Boolean,
    val userId: String
)
