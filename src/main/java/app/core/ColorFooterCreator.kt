package app.core

import android.content.Context
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sh.sdk.shareinstall.R

object ColorFooterCreator : d.p.a.b.d.d.b {
    override fun a(context: Context, layout: d.p.a.b.d.b.f): d.p.a.b.d.b.c {
        (layout as SmartRefreshLayout).B(R.color.colorPrimary, android.R.color.white)
        return d.p.a.b.b.a_2(context)
    }
}
