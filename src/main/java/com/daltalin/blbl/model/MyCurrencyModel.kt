package com.daltalin.blbl.model

/**
 * extractCashProportion is a percentage of the coins that can be drawn as cash.
 */
data class MyCurrencyModel(
    val balanceCashCurrency: Long = 0,
    val totalCashCurrency: Long = 0,
    val freezeCashCurrency: Long = 0,
    val alreadyCashCurrency: Long = 0,
    val extractCashProportion: Int = 0
)
