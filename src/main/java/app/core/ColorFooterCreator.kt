/*
 * Default footer factory for SmartRefreshLayout. Each time a footer is built, it sets the host
 * layout's primary colors to colorPrimary and white, then returns a classic footer.
 */
package app.core

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.daltalin.blbl.R

object ColorFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        (layout as SmartRefreshLayout).setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
        return ClassicsFooter(context)
    }
}
