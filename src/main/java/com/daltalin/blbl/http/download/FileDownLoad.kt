/*
 * Downloads files through their own Retrofit client, whose interceptor wraps each response body in
 * ProgressResponseBody so the listener receives progress. download first asks for storage
 * permissions on the top activity. It then recreates the target file, streams the body into it on
 * the IO scheduler and reports the result through listener.onComplete on the main thread.
 * downloadApk builds a versioned path in the downloads folder and reuses an existing file whose
 * MD5 matches androidOnly. Otherwise it downloads the file and deletes it if the MD5 differs.
 */
package com.daltalin.blbl.http.download

import android.Manifest
import android.annotation.SuppressLint
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.Api
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.ServiceConfig
import com.daltalin.blbl.model.VersionModel
import com.daltalin.blbl.other.toast
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import androidx.fragment.app.FragmentActivity
import io.reactivex.functions.Function
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit

object FileDownLoad {

    /**
     * 文件下载的retrofit
     */
    private fun getDownloadRetrofit(listener: FileDownloadListener): Api {
        val builder = Retrofit.Builder()
        // The system property blbl.baseUrl, when set, overrides ServiceConfig.BASE_URL.
        builder.baseUrl(System.getProperty("blbl.baseUrl", ServiceConfig.BASE_URL)!!)
        val callAdapterFactory = RxJava2CallAdapterFactory.create()
        builder.addCallAdapterFactory(callAdapterFactory)
        val converterFactory = GsonConverterFactory.create(Gson())
        builder.addConverterFactory(converterFactory)
        val client = getOkHttpDownloadClientBuilder(listener).build()
        builder.client(client)
        val retrofit: Retrofit = builder.build()
        return retrofit.create(Api::class.java)
    }

    /**
     * 携带参数的builder
     */
    private fun getOkHttpDownloadClientBuilder(listener: FileDownloadListener): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        // The read timeout is in minutes while connect and write use seconds, so long transfers
        // get far more time.
        builder.readTimeout(30, TimeUnit.MINUTES)
        // 设置拦截器
        val interceptor = Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            if (listener == null) {
                originalResponse
            } else {
                // 用带进度回调的body替换原响应体
                val body = ProgressResponseBody(originalResponse.body(), listener)
                originalResponse.newBuilder().body(body).build()
            }
        }
        builder.addInterceptor(interceptor)
        return builder
    }

    /**
     * 开始下载
     *
     * @param url      下载文件的地址
     * @param filePath 保存的文件路径
     */
    @SuppressLint("CheckResult")
    fun download(url: String, filePath: String, listener: FileDownloadListener) {
        // The top activity must be a FragmentActivity or this cast throws. A denied permission
        // reports failure without touching the file.
        RxPermissions(ActivityUtils.getTopActivity() as FragmentActivity)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { agree ->
                if (agree) {
                    // Any existing file at filePath is deleted and recreated before the request is
                    // made.
                    FileUtils.createFileByDeleteOldFile(filePath)
                    val observable = getDownloadRetrofit(listener).downloadFile(url)
                    // The mapper runs on the IO scheduler because compose applies subscribeOn
                    // upstream. Any exception thrown here reaches the error callback, which
                    // reports failure.
                    val mapper = Function<Response<ResponseBody>, Unit> { responseBody ->
                        if (responseBody.isSuccessful()) {
                            val file = responseBody.body() ?: throw IOException("Empty response body")
                            val file1 = File(filePath)
                            val inputStream = file.byteStream()
                            FileUtils.createOrExistsFile(filePath)
                            var outputStream: OutputStream? = null
                            try {
                                outputStream = BufferedOutputStream(FileOutputStream(file1, false))
                                // The buffer is 512 KiB and only len bytes are written per read,
                                // so a last short read of 1000 bytes writes just those 1000.
                                val buffer = ByteArray(512 * 1024)
                                var len: Int
                                while (inputStream.read(buffer).also { len = it } != -1) {
                                    outputStream.write(buffer, 0, len)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                // The exception is rethrown after logging so the subscriber's
                                // error branch calls onComplete(false, null).
                                throw e
                            } finally {
                                // The two streams are closed in separate try blocks, so an error
                                // closing the input still lets the output be closed and flushed.
                                try {
                                    inputStream?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                try {
                                    outputStream?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // A non-success status shows a toast and fails the stream with its
                            // code, e.g. "Download failed: 404".
                            toast(R.string.toast_download_error)
                            throw IOException("Download failed: " + responseBody.code())
                        }
                    }
                    observable.map(mapper)
                        .compose(NetworkScheduler.compose())
                        .subscribe({
                            // On success the caller's filePath is passed back unchanged.
                            listener.onComplete(true, filePath)
                        }, {
                            listener.onComplete(false, null)
                        })
                } else {
                    listener.onComplete(false, null)
                }
            }
    }

    /**
     * 下载apk
     */
    fun downloadApk(versionBean: VersionModel, listener: FileDownloadListener) {
        //保存路径
        val filePath = PathUtils.getExternalDownloadsPath() + "/blbl-" + versionBean.versionName + "-" + versionBean.versionCode + ".apk"
        //判断文件是否存在，如果存在并且md5验证成功的话，直接跳过下载
        if (!versionBean.androidOnly.isNullOrEmpty() && FileUtils.isFileExists(filePath)) {
            val fileMd5: String = FileUtils.getFileMD5ToString(filePath)
            if (versionBean.androidOnly.equals(fileMd5, true)) {
                listener.onComplete(true, filePath)
                return
            }
        }
        //下载文件，下载完成后校验md5
        download(versionBean.downloadUrl, filePath, object : FileDownloadListener {
            override fun onComplete(success: Boolean, filePath: String?) {
                val expectedMd5 = versionBean.androidOnly
                // A successful download is checked only when an expected MD5 exists; a mismatch
                // deletes the file and reports failure, and without androidOnly the file passes
                // unchecked.
                if (success && filePath != null && !expectedMd5.isNullOrEmpty()
                    && !expectedMd5.equals(FileUtils.getFileMD5ToString(filePath), true)
                ) {
                    FileUtils.delete(filePath)
                    listener.onComplete(false, null)
                    return
                }
                listener.onComplete(success, filePath)
            }

            override fun onProgress(progress: Long, total: Long) {
                // Progress is forwarded to the caller's listener unchanged.
                listener.onProgress(progress, total)
            }
        })
    }
}
