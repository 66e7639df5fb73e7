package app.ui.misc

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.R
import app.ui.indicator.SlidingBitmapIndicator
import i0.a.a.a.d.a.b.a_2
import i0.a.a.a.d.a.b.c
import i0.a.a.a.d.a.b.d_2
import i0.a.a.a.d.a.e.b

/**
 * normalImages and selectedImages are indexed by the same position as images, so each needs at
 * least images.size entries.
 */
class ImageNavigatorAdapter(
    val host: SearchTabsFragment,
    private val padding: Int,
    private val normalImages: ArrayList<Int>,
    private val selectedImages: ArrayList<Int>,
    private val images: ArrayList<String>
) : a_2() {
    /**
     * The count comes from images, and only its size is used.
     */
    override fun a(): Int = images.size

    override fun b(context: Context?): c {
        val bitmap = ImageUtils.getBitmap(R.mipmap.nav_slider)
        // context must not be null, since !! throws otherwise.
        return SlidingBitmapIndicator(context!!, bitmap)
    }

    override fun c(context: Context?, index: Int): d_2 {
        val titleView = i0.a.a.a.d.a.e.b(context)

        // 加载图片
        val imageView = ImageView(context)
        imageView.run {
            setPadding(padding, 0, padding, 0)
            // Starts with the normal image. c switches to the selected image for that index, and a
            // restores the normal one.
            imageView.setImageResource(normalImages[index])
        }

        titleView.setContentView(imageView)
        titleView.setOnPagerTitleChangeListener(object : b.b_2 {
            override fun b(
                index: Int,
                totalCount: Int,
                leavePercent: Float,
                leftToRight: Boolean
            ) {
            }

            override fun c(index: Int, totalCount: Int) {
                imageView.setImageResource(selectedImages[index])
            }

            override fun d(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {
            }

            override fun a(index: Int, totalCount: Int) {
                imageView.setImageResource(normalImages[index])
            }

        })
        titleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The pager is looked up at click time, so the host's view must exist when tapped.
                // requireView throws otherwise.
                val vp: ViewPager = host.requireView().findViewById(R.id.vp)
                vp.currentItem = index
            }

        })
        return titleView
    }
}
