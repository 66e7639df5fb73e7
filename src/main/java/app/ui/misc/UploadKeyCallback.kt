/*
 * After an upload returns its key, records the key on the fragment's current upload and submits
 * that upload's details to the server; PicOrVideoResponse handles the reply.
 */
package app.ui.misc

import app.callorder.DownloadListenerAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class UploadKeyCallback(private val owner: ImageUploadTask) : DownloadListenerAdapter(){
    override fun onSuccess(key: String) {
        // An empty key ends here with no request, toast or cleanup.
        if (key.isNotEmpty()) {
            owner.fragment.currentUpload?.coverImgUrl = key
            val fragment = owner.fragment
            val model = HashMap<String, Any>()
            model["resourceType"] = 1
            model["overt"] = true
            // These fields are read after coverImgUrl was set above, so the request carries the
            // new key; currentUpload must be non-null here.
            model["resourceUrl"] = fragment.currentUpload!!.resourceUrl
            model["coverImgUrl"] = fragment.currentUpload!!.coverImgUrl
            model["duration"] = fragment.currentUpload!!.duration
            NetClient.api.uploadPicOrVideo(model).compose(NetworkScheduler.compose()).bindToLifecycle(fragment).subscribe(PicOrVideoResponse(fragment))
        }
    }
    override fun onError() {
        R.string.video_upload_failed.toast()
        owner.fragment.clearUploads()
    }
}
