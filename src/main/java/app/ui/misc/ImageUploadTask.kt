/*
 * Saves a local resource as a JPEG and uploads it through QiniuUploader, reporting to
 * UploadKeyCallback.
 */
package app.ui.misc

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.Constants
import app.callorder.QiniuUploader

/**
 * 将本地资源转成图片后上传
 */
class ImageUploadTask(
    val fragment: PicOrVideoListFragment,
    private val item: UploadModel
) : () -> Unit {

    override fun invoke() {
        // Blocks on Glide's future until the bitmap loads, so this must run off the main thread;
        // UploadResultListener starts it with thread().
        val bitmap = Glide
            .with(fragment)
            .asBitmap()
            .load(item.local)
            .submit()
            .get()

        val cachePath = "${Constants.IMG_SAVE_PATH}.${System.currentTimeMillis()}.jpg"
        ImageUtils.save(bitmap, cachePath, Bitmap.CompressFormat.JPEG)

        QiniuUploader.instance.uploadFile(cachePath, UploadKeyCallback(this))
    }
}
