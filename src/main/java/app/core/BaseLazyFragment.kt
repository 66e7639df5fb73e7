/*
 * Fragment base that runs lazyLoad on resume, but only while the fragment is not hidden and not
 * yet loaded.
 */
package app.core

import d.a.a.a.fragments.BaseLifecycleFragment

abstract class BaseLazyFragment : BaseLifecycleFragment() {
    @JvmField
    var isLoaded: Boolean = false
    @JvmField
    var isHidden: Boolean = false
    @JvmField
    var pageNum = 1

    override fun onResume() {
        super.onResume()
        // Neither flag is changed here, so subclasses must set isLoaded after loading or lazyLoad
        // runs on every resume.
        if (!isHidden && !isLoaded) {
            // 懒加载
            lazyLoad()
        }
    }

    abstract fun lazyLoad()

}
