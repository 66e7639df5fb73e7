/*
 * Page-change listener that ignores every page selection.
 */
package app.ui.misc

import androidx.viewpager.widget.ViewPager

/** EmptyPageChangeListener — 空页面切换监听器 */
class EmptyPageChangeListener : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // 空壳方法 — 页面选中监听器占位符
    }
}
