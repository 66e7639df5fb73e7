/*
 * Wraps PictureSelector setup for four picker flows, each started for an activity result under the
 * caller's request code. These are a square-cropped image, mixed media with a 30-second video
 * limit, multi-image and video. createSelector chooses the host, and applyCompression adds the
 * shared compression settings to both image flows.
 */
package app.callorder

import android.app.Activity
import androidx.fragment.app.Fragment
import com.daltalin.blbl.utils.GlideEngine
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

object PictureSelectorHelper {
    /** The form that the callers write: PictureSelectorHelper.instance. */
    val instance: PictureSelectorHelper get() = this

    fun createSelector(activity: Activity?, fragment: Fragment?): PictureSelector {
        // The activity wins when both are given, and the fragment is used only when the activity
        // is null, so callers must pass one of them.
        return if (activity != null) {
            PictureSelector.create(activity)
        } else {
            PictureSelector.create(fragment)
        }
    }

    fun openImagePicker(
        activity: Activity?,
        fragment: Fragment?,
        requestCode: Int
    ) {
        // Cropping uses a fixed 1:1 ratio with rotation turned off, and compression comes from
        // applyCompression.
        createSelector(activity, fragment)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(true)
            .isPreviewImage(false)
            .applyCompression()
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .selectionMode(1)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
    }

    fun openVideoPicker(
        activity: Activity?,
        fragment: Fragment?,
        requestCode: Int
    ) {
        // Opens all media types but caps video length at 30 seconds, with the camera entry hidden
        // and video preview on.
        createSelector(activity, fragment)
            .openGallery(PictureMimeType.ofAll())
            .selectionMode(1)
            .videoMaxSecond(30)
            .isCamera(false)
            .isPreviewVideo(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
    }

    fun openImagePickerWithCamera(
        activity: Activity?,
        fragment: Fragment?,
        requestCode: Int,
        showCamera: Boolean = false,
        maxSelectNum: Int = 1
    ) {
        // With the defaults the camera entry is hidden and one image may be chosen, and
        // maxSelectNum raises the limit for multi-select callers.
        createSelector(activity, fragment)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(showCamera)
            .isPreviewImage(false)
            .applyCompression()
            .isPreviewVideo(false)
            .maxSelectNum(maxSelectNum)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
    }

    fun openVideoSelector(
        activity: Activity?,
        fragment: Fragment?,
        maxSelectNum: Int,
        requestCode: Int
    ) {
        // maxSelectNum is passed straight through and is not range-checked here.
        createSelector(activity, fragment)
            .openGallery(PictureMimeType.ofVideo())
            .isCamera(true)
            .isPreviewVideo(true)
            .maxSelectNum(maxSelectNum)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
    }

    /**
     * As a member extension it can be called only where this object is the receiver, and it sets
     * quality 90 and a minimum compress size threshold of 1000.
     */
    fun PictureSelectionModel.applyCompression(): PictureSelectionModel {
        return this.isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(1000)
    }
}
