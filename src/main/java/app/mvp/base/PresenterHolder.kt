package app.mvp.base

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * Presenter持有者
 */
interface PresenterHolder {

    /**
     * 获取持有者所在的Activity
     * @return 持有者所在的Activity
     */
    fun getRxActivity(): RxAppCompatActivity
}
