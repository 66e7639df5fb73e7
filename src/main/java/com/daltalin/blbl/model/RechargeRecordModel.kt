/*
 * A recharge record whose type is a full DictModel rather than a plain code.
 */
package com.daltalin.blbl.model

data class RechargeRecordModel(
    val rechargeTypeCode: DictModel = DictModel(),
    val amount: String = "",
    val currency: Long = 0,
    val finishTime: String = ""
)
