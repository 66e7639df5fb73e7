/*
 * Downloads an update APK into the shared Downloads directory and reports progress and the result
 * through a FileDownloadListener. downloadApk builds the file name from the version. It stops at
 * once if that file already exists, and otherwise passes the URL to download. download first asks
 * for storage permissions on the topmost activity. It then streams the response body to disk
 * inside the Rx map step, calling onProgress for each chunk, and turns the boolean result into
 * onComplete. Refused permission, a bad response and stream errors all end in onComplete(false,
 * null).
 */
package com.daltalin.blbl.http

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.daltalin.blbl.model.VersionModel
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileDownLoad {

    fun downloadApk(versionBean: VersionModel, listener: FileDownloadListener) {
        val fileName = "${versionBean.versionName}-${versionBean.versionCode}.apk"
        // A version name or code containing a path separator makes File(...).name differ from the
        // built name, for example "1/2-3.apk" gives "2-3.apk", so such versions are reported as
        // failed.
        if (File(fileName).name != fileName) {
            listener.onComplete(false, null)
            return
        }
        val filePath =
            "${PathUtils.getExternalDownloadsPath()}/$fileName"
        // Any existing file at this path counts as a finished download, and its size and contents
        // are not checked.
        if (FileUtils.isFileExists(filePath)) {
            listener.onComplete(true, filePath)
        } else {
            download(versionBean.downloadUrl, filePath, listener)
        }
    }

    /**
     * 申请存储权限后下载文件
     */
    @SuppressLint("CheckResult")
    fun download(url: String, filePath: String, listener: FileDownloadListener) {
        // The topmost activity must be a FragmentActivity, because RxPermissions is built on it.
        val activity = ActivityUtils.getTopActivity() as FragmentActivity
        RxPermissions(activity)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { isGranted ->
                if (isGranted) {
                    NetClient.api.downloadFile(url).map {
                        var ok = false
                        if (it.isSuccessful) {
                            // contentLength() is -1 when the server sends no length, so listeners
                            // can get total <= 0.
                            it.body()?.let { body->
                                val total = body.contentLength()
                                val cacheFile = File(filePath)
                                var bis: InputStream? = null
                                var bos: BufferedOutputStream? = null
                                bis = body.byteStream()
                                var lenght: Int
                                var len: Long = 0
                                // This is a 512 KiB buffer (524288 bytes), but a read can return
                                // fewer bytes, so only lenght bytes are written each time.
                                val buf = ByteArray(1024 * 512)
                                // Creates the parent directories and the file before it is opened,
                                // and append=false then truncates any old content.
                                FileUtils.createOrExistsFile(filePath);
                                try {
                                    bos =
                                        BufferedOutputStream(FileOutputStream(cacheFile, false))
                                    // 边写入边回调已下载的字节数
                                    while (bis.read(buf).also { lenght = it } != -1) {
                                        bos.write(buf, 0, lenght)
                                        len += lenght
                                        // len is the running total, so two full reads give
                                        // onProgress(1048576, total).
                                        listener.onProgress(len, total)
                                    }
                                    ok = true
                                } catch (ex: IOException) {
                                    // Removes the partial file so that a later downloadApk call
                                    // does not take it as complete.
                                    FileUtils.delete(filePath)
                                    ex.printStackTrace()
                                } finally {
                                    try {
                                        bis.close()
                                    } catch (ex: IOException) {
                                        ex.printStackTrace()
                                    }
                                    try {
                                        bos?.close()
                                    } catch (ex: IOException) {
                                        ex.printStackTrace()
                                    }
                                }
                            }
                        }
                        // Stays false when the response is unsuccessful or has no body.
                        ok
                    }.compose(NetworkScheduler.compose())
                        .subscribe({ ok ->
                            listener.onComplete(ok, if (ok) filePath else null)
                        }, {
                            listener.onComplete(false, null)
                        })
                } else {
                    listener.onComplete(false, null)
                }
            }

    }
}
