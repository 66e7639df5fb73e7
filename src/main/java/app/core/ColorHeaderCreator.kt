/*
 * Default header factory for SmartRefreshLayout. It sets the layout's primary colors to
 * colorPrimary and white and returns a Material-style header whose spinner uses the resolved
 * primary color.
 */
package app.core

import android.content.Context
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.daltalin.blbl.R

object ColorHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        (layout as SmartRefreshLayout).setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
        val header = MaterialHeader(context)
        // 将颜色资源转换为颜色值后交给刷新头使用
        val colorIds = intArrayOf(R.color.colorPrimary)
        val headerContext = header.context
        val colors = IntArray(1)
        // The loop bound and the array size are both fixed at 1, so adding a color id means
        // raising both along with colorIds.
        for (i in 0 until 1) {
            colors[i] = ContextCompat.getColor(headerContext, colorIds[i])
        }
        // setColorSchemeColors expects resolved color ints, not resource ids, which is why the
        // loop resolves them first.
        header.setColorSchemeColors(*colors)
        return header
    }
}
