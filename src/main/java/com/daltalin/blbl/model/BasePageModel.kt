/*
 * Wraps one page of records of type T with its paging counters.
 */
package com.daltalin.blbl.model

data class BasePageModel<T>(
    val current: Int,
    val records: List<T>,
    val size: Int,
    val total: Int
)
