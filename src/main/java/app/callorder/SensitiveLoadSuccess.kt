/*
 * Consumer that only logs once the sensitive word list has loaded.
 */
package app.callorder

import com.blankj.utilcode.util.LogUtils
import io.reactivex.functions.Consumer

internal object SensitiveLoadSuccess : Consumer<List<String>> {
    override fun accept(t: List<String>) {
        LogUtils.d("关键字加载成功")
    }

}
