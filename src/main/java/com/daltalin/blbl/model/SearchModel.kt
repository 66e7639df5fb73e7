/*
 * Holds two BasePageModel results, one of AnchorDetailModel and one of TrendModel; both are
 * required.
 */
package com.daltalin.blbl.model

data class SearchModel(
    val anchorListVos: BasePageModel<AnchorDetailModel>,
    val dynamicListVos: BasePageModel<TrendModel>
)
