/*
 * Holds stateless UI helpers: copying text to the clipboard with a toast, turning a JSON string
 * array into a list, and wiring a ViewPager to a MagicIndicator. Only copyStr reaches outside its
 * arguments, using App.context to get the clipboard service.
 */
package com.daltalin.blbl.other

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

object OtherUtil {

    /**
     * 复制到剪贴版
     */
    fun copyStr(str:String) {
        // ContextCompat may return null here; the ?. below then skips the copy, but the toast is
        // still shown.
        var clipboardManager = ContextCompat.getSystemService(App.context,ClipboardManager::class.java)
        val clipData : ClipData = ClipData.newPlainText("Label",str)
        clipboardManager?.setPrimaryClip(clipData)
        toast(R.string.already_copy)
    }

    /**
     * Parses a JSON array of strings with fastjson, so ["a","b"] gives [a, b]; any input that
     * throws while parsing, such as plain text, gives an empty list instead.
     */
    fun getSourceUrls(resourceUrl:String) : MutableList<String> {
        var urls:MutableList<String>
        try {
            urls = JSON.parseArray(resourceUrl, String::class.java)
        } catch (e:Exception) {
            urls = ArrayList()
        }
        return urls
    }

    /**
     * 设置ViewPager与指示器绑定
     */
    fun setVpAndIndicator(fragmentManager : FragmentManager, fragments:MutableList<out Fragment>, titles:MutableList<String>
                    , mi: MagicIndicator, vp: ViewPager, commonNavigator: CommonNavigator) {
        // Adapter
        val adapter = object : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                // fragments and titles are both read by position, so titles needs at least as many
                // entries as fragments.
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // A limit equal to the page count keeps every page's view alive once it is created, while
        // the adapter behaviour lets only the current page reach RESUMED.
        vp.setOffscreenPageLimit(fragments.size)
        vp.adapter = adapter


        // config indicator
        mi.setNavigator(commonNavigator)

        // bind indicator and viewpager
        ViewPagerHelper.bind(mi, vp)
    }

}
