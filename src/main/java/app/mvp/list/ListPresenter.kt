/*
 * List page presenter that adds a refresh trigger on top of attaching and detaching a ListContract
 * view.
 */
package app.mvp.list

import app.mvp.base.Presenter

/**
 * 列表页面Presenter
 */
interface ListPresenter : Presenter<ListContract> {

    fun refreshData()
}
