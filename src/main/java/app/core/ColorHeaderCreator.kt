package app.core

import android.content.Context
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sh.sdk.shareinstall.R

object ColorHeaderCreator : d.p.a.b.d.d.c {
    override fun a(context: Context, layout: d.p.a.b.d.b.f): d.p.a.b.d.b.d_2 {
        (layout as SmartRefreshLayout).B(R.color.colorPrimary, android.R.color.white)
        val header = d.p.a.b.c.a_2(context)
        // 将颜色资源转换为颜色值后交给刷新头使用
        val colorIds = intArrayOf(R.color.colorPrimary)
        val headerContext = header.context
        // Holds one color per entry of colorIds; the array size and loop bound must match its
        // length.
        val colors = IntArray(1)
        for (i in 0 until 1) {
            colors[i] = d0.j.b.a_2.b(headerContext, colorIds[i])
        }
        val colorConfig = header.g.b
        colorConfig.i = colors
        colorConfig.a(0)
        return header
    }
}
