/*
 * Feeds a MagicIndicator navigator with one image tab per entry in images, drawing the nav_slider
 * bitmap as the sliding indicator. Each tab is an ImageView that swaps between normalImages[index]
 * and selectedImages[index] as the navigator selects and deselects it. Tapping a tab moves the
 * host fragment's ViewPager to that index. All three lists are read by the same index, so
 * normalImages and selectedImages need at least as many entries as images.
 */
package app.ui.misc

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.R
import app.ui.indicator.SlidingBitmapIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ImageNavigatorAdapter(
    val host: SearchTabsFragment,
    private val padding: Int,
    private val normalImages: ArrayList<Int>,
    private val selectedImages: ArrayList<Int>,
    private val images: ArrayList<String>
) : CommonNavigatorAdapter() {
    /**
     * Tab count comes only from images; the two resource lists are not checked against it.
     */
    override fun getCount(): Int = images.size

    override fun getIndicator(context: Context?): IPagerIndicator {
        val bitmap = ImageUtils.getBitmap(R.mipmap.nav_slider)
        // context!! throws if the navigator passes a null context.
        return SlidingBitmapIndicator(context!!, bitmap)
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)

        // 加载图片
        val imageView = ImageView(context)
        imageView.run {
            // Padding is horizontal only, spacing tabs apart without changing their height.
            setPadding(padding, 0, padding, 0)
            // Starts with the normal image. onSelected switches to the selected image for that index, and
            // onDeselected restores the normal one.
            imageView.setImageResource(normalImages[index])
        }

        titleView.setContentView(imageView)
        titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            // onLeave and onEnter are empty, so the image switches fully on selection rather than
            // fading during a swipe.
            override fun onLeave(
                index: Int,
                totalCount: Int,
                leavePercent: Float,
                leftToRight: Boolean
            ) {
            }

            override fun onSelected(index: Int, totalCount: Int) {
                imageView.setImageResource(selectedImages[index])
            }

            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                imageView.setImageResource(normalImages[index])
            }

        })
        titleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Looks up the pager on every click; requireView throws if the host's view is
                // gone, and the view must contain a ViewPager with id vp.
                val vp: ViewPager = host.requireView().findViewById(R.id.vp)
                vp.currentItem = index
            }

        })
        return titleView
    }
}
