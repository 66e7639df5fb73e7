/*
 * Reads the sensitive asset as a JSON string array, passes the words as a set to
 * SensitiveWordUtil.init, and emits the parsed list to the subscriber.
 */
package app.callorder

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.daltalin.blbl.utils.SensitiveWordUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashSet

internal class SensitiveWordLoader<T>(private val activity: Activity)
    : ObservableOnSubscribe<T> {


    override fun subscribe(emitter: ObservableEmitter<T>) {
        val assetsStringBuilder = StringBuilder()
        try {
            val assetsReader = BufferedReader(
                    InputStreamReader(activity.assets.open("sensitive"), Charsets.UTF_8))
            while (true) {
                // Reading stops at end of file or at the first blank line, so any lines after a
                // blank one are ignored.
                val line: String = assetsReader.readLine() ?: ""
                if (line.isEmpty()) {
                    break
                }
                assetsStringBuilder.append(line)
            }
            assetsReader.close()

        } catch (exception: Exception) {
            exception.printStackTrace()
            LogUtils.d("关键字加载失败")
        }
        // If reading failed, whatever was collected so far is still parsed.
        val json = assetsStringBuilder.toString()
        val array = JSON.parseArray(json, String::class.java)
        SensitiveWordUtil.init(HashSet(array))
        @Suppress("UNCHECKED_CAST")
        emitter.onNext(array as T)
    }
}
