/*
 * Holds an HTTP status code paired with a displayable message.
 */
package com.daltalin.blbl.http

data class ErrorModel(var status: Int, var message: String)
