/*
 * Builds a centre-cropped ImageView from a drawable id kept in the fragment arguments, so the id
 * survives the platform recreating the fragment through the no-argument constructor.
 */
package app.ui.misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * One page of the guide (GuideActivity): shows one full-screen drawable.
 */
class ImageFragment() : Fragment() {
    constructor(image: Int) : this() {
        arguments = Bundle().apply { putInt("image", image) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // getInt returns 0 for a missing key, and only a null arguments bundle reaches the
            // elvis fallback.
            setImageResource(arguments?.getInt("image") ?: 0)
        }
}
