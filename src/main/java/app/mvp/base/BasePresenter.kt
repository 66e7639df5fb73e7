package app.mvp.base

/**
 * Keeps the view a presenter works for, from attachView until detachView.
 */
abstract class BasePresenter<V : PresenterHolder> : Presenter<V> {

    private var mView: V? = null

    val view: V
        get() = mView!!

    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }
}
