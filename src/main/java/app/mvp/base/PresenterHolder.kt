package app.mvp.base

import d.s.a.h.a.a_2

/**
 * Presenter持有者
 */
interface PresenterHolder {

    /**
     * 获取持有者所在的Activity
     * @return 持有者所在的Activity
     */
    fun getHostActivity(): a_2
}
