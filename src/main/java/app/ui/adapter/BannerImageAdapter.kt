/*
 * Banner adapter that shows each BannerModel as a full-size, center-cropped image loaded from its
 * cover. Holders wrap a bare ImageView built in code, and binding only loads the new cover into
 * the reused view.
 */
package app.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.daltalin.blbl.model.BannerModel
import com.daltalin.blbl.other.loadUrl
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(datas: List<BannerModel>) :
        BannerAdapter<BannerModel, BannerImageAdapter.BannerViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        // CENTER_CROP fills the whole slide and crops any overflow instead of leaving empty bands.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
            holder: BannerViewHolder?,
            data: BannerModel?,
            position: Int,
            size: Int
    ) {
        // A null holder skips loading entirely, while null data passes a null cover to loadUrl.
        val imageView = holder?.imageView
        imageView?.loadUrl(data?.cover)
    }

    inner class BannerViewHolder(@JvmField var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
