package app.callorder

import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.utils.RegexUtil
import java.io.File
import java.util.regex.Pattern

/**
 * 七牛上传类
 */
object QiniuUploader {

    lateinit var mUploadManager: d.o.a.d.r //自建实例

    // --------------------------------------------static values-----------------------------------------------
    var uploadToken: String = ""
    var fetchingPreUrl = false
    var uploadCancelled = false

    /**
     * Created once in init, so every upload shares this instance.
     */
    init {
        val builder = d.o.a.d.b.a_2()
        builder.e = true
        builder.i = 60
        val configuration = d.o.a.d.b(builder, null)
        mUploadManager = d.o.a.d.r(configuration, 3)
    }

    /**
     * 前缀：图片地址前缀
     **/
    fun fetchPreUrl() {
        //如果正在请求前缀，直接跳出请求
        if (fetchingPreUrl) return
        // ImgPreUrlCallback.end resets this, so further calls are dropped until the first request
        // finishes.
        fetchingPreUrl = true

        //执行前缀请求
        NetClient.getApi().getQiniuPreUrl()
            .compose(NetworkScheduler.compose())
            .subscribe(ImgPreUrlCallback())
    }

    /**
     * 获取七牛上传token
     **/
    fun fetchUploadToken(complete: (String) -> Unit) {
        NetClient.getApi().getQiniuUploadToken()
            .compose(NetworkScheduler.compose())
            .subscribe(UploadTokenCallback( complete))
    }

    /**
     * 文件上传
     *
     * @param filePath 文件路径
     * @param listener 文件状态回调
     */
    fun uploadFile(filePath: String, listener: DownloadListener) {
        // Each upload clears the cancel flag, so setting it true only takes effect after this
        // call.
        uploadCancelled = false

        // Example: at now = 1234, if getFileEnd returns "jpg", the name is "android_1234.jpg".
        val now = System.currentTimeMillis()
        //文件名
        val newName = "android_" + "$now" + "." + RegexUtil.getFileEnd(filePath)

        //上传文件回调监听
        val completeListener = UploadCompleteListener(listener)
        val progressListener = UploadProgressListener(listener)
        val cancelListener = UploadCancelChecker
        //上传选项：上传过程中可获取到上传进度以及取消操作
        val uploadOptions = d.o.a.d.v(null, null, false, progressListener, cancelListener)
        val uploadManager = mUploadManager
        val token = uploadToken
        val file = File(filePath)

        //解析上传token
        val upToken: d.o.a.d.o = run {
            // The token must split on ':' into exactly three parts. A split error, a wrong count,
            // an unparsable third part, an empty "scope" or a zero "deadline" yields the sentinel
            // d.o.a.d.o.d.
            val parts: Array<String> = try {
                Pattern.compile(":").split(token)
            } catch (e: Exception) {
                return@run d.o.a.d.o.d
            }
            if (parts.size != 3) {
                return@run d.o.a.d.o.d
            }
            val bytes = d.j.a.a.l1.e.P(parts[2])
            val json = try {
                l0.c.c(String(bytes))
            } catch (e: l0.c.b) {
                return@run d.o.a.d.o.d
            }
            when {
                json.x("scope", "") == "" -> d.o.a.d.o.d
                json.r("deadline", 0) == 0 -> d.o.a.d.o.d
                else -> d.o.a.d.o(json.x("returnUrl", ""), token, parts[0])
            }
        }

        //token为空、无效或文件为空时直接回调失败
        val tokenError: String? = if (token != "") null else "no token"
        // Checks run in order: empty token, sentinel token, zero-length file. A missing file also
        // has length 0. Only the first match goes to completeListener, and nothing is queued.
        val errorInfo: d.o.a.c.p_2? = when {
            tokenError != null -> d.o.a.c.p_2.a(
                null, -4, "", "", "", "", "", "", 80, 0L, 0L, tokenError, upToken, 0L
            )
            upToken === d.o.a.d.o.d -> d.o.a.c.p_2.e("invalid token")
            file.length() != 0L -> null
            else -> d.o.a.c.p_2.a(
                null, -6, "", "", "", "", "", "", 80, 0L, 0L, "file or data size is zero", upToken, 0L
            )
        }
        if (errorInfo != null) {
            completeListener.a(newName, errorInfo, null)
        } else {
            if (d.o.a.d.r.d_4.compareAndSet(false, true) && d.o.a.c.j.a(token, uploadManager.a)) {
                Thread(d.o.a.d.p_2(uploadManager, token)).start()
            }
            uploadManager.a.k.b(
                token,
                d.o.a.d.q(uploadManager, file, newName, upToken, completeListener, uploadOptions)
            )
        }
    }
}
