package app.mvp.base

/**
 * Presenter基类
 */
interface Presenter<T : PresenterHolder> {

    /**
     * 绑定View
     */
    fun attachView(view: T)

    /**
     * 解绑View
     */
    fun detachView()

}
