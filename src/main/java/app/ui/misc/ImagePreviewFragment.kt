package app.ui.misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.daltalin.blbl.other.loadUrl
import java.io.Serializable

/**
 * One page of MultiPicActivity: shows one picture (a url or a drawable id) fitted to the screen.
 */
class ImagePreviewFragment() : Fragment() {
    constructor(image: Any) : this() {
        arguments = Bundle().apply { putSerializable("image", image as Serializable) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            loadUrl(arguments?.getSerializable("image"))
        }
}
