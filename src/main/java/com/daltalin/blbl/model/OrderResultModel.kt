/*
 * Holds an order number and a Long balance, defaulting to empty and zero.
 */
package com.daltalin.blbl.model

data class OrderResultModel(
    val orderNo: String = "",
    val balanceCurrency: Long = 0
)
