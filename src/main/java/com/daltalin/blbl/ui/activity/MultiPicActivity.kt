/*
 * Shows a full-screen pager of images taken from the serializable "params" list, opening at the
 * "position" extra. Each entry becomes one ImagePreviewFragment. If no usable list arrives, a
 * single default drawable is shown. A CircleIndicator is bound to the pager and to the adapter's
 * data-set changes, so its dots follow the pages.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentStatePagerAdapter
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.widget.FixPhotoViewPager
import app.core.BaseActivity
import app.ui.callback.MultiPicCloseClick
import app.ui.callback.MultiPicPagerAdapter
import app.ui.misc.ImagePreviewFragment
import me.relex.circleindicator.CircleIndicator

class MultiPicActivity :BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_pic)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(MultiPicCloseClick(this))
        val images =  intent.getSerializableExtra("params")
        images?.apply {
            // If the extra is not an ArrayList, the cast exception is swallowed and images stays
            // empty, which leads to the default-image fallback below.
            try {
                this@MultiPicActivity.images.addAll(this as ArrayList<Any>)
            }catch (e:Exception){
            }
        }
        val position = intent.getIntExtra("position",0)
        // This guarantees the pager has at least one page even when no images were passed.
        if(this.images.isEmpty()){
            this.images.add(R.drawable.image_default)
        }
        val listFragment = ArrayList<ImagePreviewFragment>()
        for(image in this.images){
            listFragment.add(ImagePreviewFragment(image))
        }
        val adapter = MultiPicPagerAdapter(this,listFragment,supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // The offscreen limit equals the page count, so every preview fragment is kept alive
        // rather than recreated while swiping.
        findViewById<FixPhotoViewPager>(R.id.vp).offscreenPageLimit = listFragment.size
        findViewById<FixPhotoViewPager>(R.id.vp).adapter = adapter
        findViewById<FixPhotoViewPager>(R.id.vp).currentItem = position
        findViewById<CircleIndicator>(R.id.ci).setViewPager(findViewById<FixPhotoViewPager>(R.id.vp))
        // The indicator's own observer is registered so that its dot count is refreshed if the
        // adapter reports a data change.
        adapter.registerDataSetObserver(findViewById<CircleIndicator>(R.id.ci).dataSetObserver)
    }

    /**
     * Declared after onCreate but initialised during construction, so the list already exists when
     * onCreate fills it.
     */
    val images = ArrayList<Any>()
}
