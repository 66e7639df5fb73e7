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
import d.j.c.j
import d.q.a.e
import d0.o.a.d_2
import g0.a.p.b.b
import g0.a.p.e.b.p_2
import j0.b0
import j0.i0_2
import j0.j0_2
import j0.y
import m0.c0_2
import m0.d0_2
import m0.h0_2
import m0.i0.a.h
import m0.j0.a.a_2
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
        val builder = d0_2.b()
        builder.a(ServiceConfig.BASE_URL)
        val callAdapterFactory = h(null, false)
        h0_2.b(callAdapterFactory, "factory == null")
        builder.e.add(callAdapterFactory)
        val converterFactory = a_2(j())
        h0_2.b(converterFactory, "factory == null")
        builder.d.add(converterFactory)
        val client = b0(getOkHttpDownloadClientBuilder(listener))
        h0_2.b(client, "client == null")
        h0_2.b(client, "factory == null")
        builder.b = client
        val retrofit: d0_2 = builder.b()
        return retrofit.b(Api::class.java)
    }

    /**
     * 携带参数的builder
     */
    private fun getOkHttpDownloadClientBuilder(listener: FileDownloadListener): b0.a_2 {
        val builder = b0.a_2()
        builder.b(30, TimeUnit.SECONDS)
        builder.d(30, TimeUnit.SECONDS)
        builder.c(30, TimeUnit.MINUTES)
        // 设置拦截器
        val interceptor = y { chain ->
            val originalResponse = chain.d(chain.S())
            if (listener == null) {
                originalResponse
            } else {
                // 用带进度回调的body替换原响应体
                val body = ProgressResponseBody(originalResponse.g_3, listener)
                val code = originalResponse.d_4
                check(code >= 0) { "code < 0: $code" }
                i0_2(
                    checkNotNull(originalResponse.a) { "request == null" },
                    checkNotNull(originalResponse.b) { "protocol == null" },
                    checkNotNull(originalResponse.c) { "message == null" },
                    code,
                    originalResponse.e,
                    originalResponse.f.e().c(),
                    body,
                    originalResponse.h,
                    originalResponse.i,
                    originalResponse.j_3,
                    originalResponse.k,
                    originalResponse.l,
                    originalResponse.m
                )
            }
        }
        builder.a(interceptor)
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
        e(ActivityUtils.getTopActivity() as d_2)
            .a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .i { agree ->
                if (agree) {
                    FileUtils.createFileByDeleteOldFile(filePath)
                    val observable = getDownloadRetrofit(listener).downloadFile(url)
                    val mapper = g0.a.o.d_2<c0_2<j0_2>, Unit> { responseBody ->
                        if (responseBody.a()) {
                            val file = responseBody.b ?: return@d_2
                            val file1 = File(filePath)
                            val inputStream = file.byteStream()
                            FileUtils.createOrExistsFile(filePath)
                            var outputStream: OutputStream? = null
                            try {
                                outputStream = BufferedOutputStream(FileOutputStream(file1, false))
                                val buffer = ByteArray(512 * 1024)
                                var len: Int
                                while (inputStream.read(buffer).also { len = it } != -1) {
                                    outputStream.write(buffer, 0, len)
                                }
                            } catch (e: IOException) {
                                listener.onComplete(false, null)
                                e.printStackTrace()
                            } finally {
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
                            toast(R.string.toast_download_error)
                        }
                    }
                    b.a(mapper, "mapper is null")
                    p_2(observable, mapper)
                        .c(NetworkScheduler.compose())
                        .i {
                            listener.onComplete(true, filePath)
                        }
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
                listener.onProgress(progress, total)
            }
        })
    }
}
