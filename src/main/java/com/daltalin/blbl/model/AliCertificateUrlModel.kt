/*
 * Immutable value holding a certifyId and url, compared by value.
 */
package com.daltalin.blbl.model

data class AliCertificateUrlModel(
    val certifyId: String,
    val url: String
)
