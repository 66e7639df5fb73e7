/*
 * Saves the key from a successful download as the publish screen's cover image. Empty keys and
 * errors leave the cover unchanged.
 */
package app.ui.callback

import app.callorder.DownloadListenerAdapter

internal class PublishTrendKeyCallback(private val owner: PublishTrendSaveImageAction) :
    DownloadListenerAdapter() {

    override fun onSuccess(key: String) {
        if (key.isNotEmpty()) {
            owner.activity.coverImage = key
        }
    }

    override fun onError() {}
}
