/*
 * Edits the current user's avatar and nickname. initData fills both from App.user. Tapping the
 * avatar opens the picture picker under accountRequestCode. onActivityResult previews the first
 * picked image and uploads its file with QiniuUploader, passing UserKeyCallback. Confirm sends
 * avatarUrl and the nickname to updateUserInfo, and PersonInfoSaveCallback handles the response.
 * onDestroy raises QiniuUploader's uploadCancelled flag.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import app.callorder.PictureSelectorHelper
import app.callorder.QiniuUploader
import app.core.TitleBarActivity
import app.ui.callback.PersonInfoSaveCallback
import app.ui.callback.UserKeyCallback
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.selEnd
import com.daltalin.blbl.other.setOnClickDelay
import com.luck.picture.lib.PictureSelector
import de.hdodenhof.circleimageview.CircleImageView
import outline.ArgUtil
import java.io.File
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

/**
 * 个人资料
 */

class PersonUserInfoActivity : TitleBarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_person_user_info
    }

    override fun initView() {
        findViewById<FrameLayout>(R.id.layout_sel_avatar).setOnClickListener {
            // The request code passed here must match the check in onActivityResult, or the chosen
            // image is ignored.
            PictureSelectorHelper.openImagePicker(this, null, accountRequestCode)
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickDelay {
            submitUserInfo(this)
        }
    }

    override fun initData() {
        // With no logged-in user, both the nickname and avatarUrl start as empty strings.
        val username = App.user?.nickName ?: ""
        avatarUrl = App.user?.avatar ?: ""
        findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(avatarUrl)
        findViewById<EditText>(R.id.et_username).setText(username)
        findViewById<EditText>(R.id.et_username).selEnd()
    }

    companion object {
        fun submitUserInfo(activity: PersonUserInfoActivity) {
            val params = HashMap<String, Any>()
            val username =
                ArgUtil.getText(activity.findViewById<EditText>(R.id.et_username), "et_username")
            if (username.isEmpty()) {
                ArgUtil.showEmptyError(activity.findViewById<EditText>(R.id.et_username), "et_username")
                return
            }
            // avatarUrl starts as the user's existing avatar in initData, so an unchanged avatar
            // is sent back as it was.
            params["avatar"] = activity.avatarUrl
            params["nickName"] = username
            NetClient.api
                .updateUserInfo(params)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(activity)
                .subscribe(PersonInfoSaveCallback(activity, activity))
        }
    }

    var avatarUrl = ""
    val accountRequestCode = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && (data != null && requestCode == accountRequestCode)) {
            // Only the first selected item is used.
            val localMedia = PictureSelector.obtainMultipleResult(data)[0]
            if(localMedia != null) {
                // The file path is chosen in order of preference: the compressed path, then
                // androidQToPath, then path, falling back to an empty string. The same order is
                // repeated for the upload below.
                val avatarUri = Uri.fromFile(
                    File(
                        localMedia.compressPath ?: localMedia.androidQToPath
                        ?: localMedia.path ?: ""
                    )
                )
                findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(avatarUri)
                QiniuUploader.uploadFile(
                    localMedia.compressPath ?: localMedia.androidQToPath ?: localMedia.path ?: "",
                    UserKeyCallback(this)
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The flag is set on QiniuUploader itself rather than on this activity, before the
        // activity is torn down.
        QiniuUploader.uploadCancelled = true
        super.onDestroy()
    }
}
