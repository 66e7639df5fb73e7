package app.callorder

import com.daltalin.blbl.other.toast

class UploadCompleteListener(private val listener: DownloadListener) : d.o.a.d.m {

    /**
     * 文件上传完成
     *
     * @param key  文件名称Key
     * @param info 上传信息
     * @param res  七牛返回响应
     */
    override fun a(key: String?, info: d.o.a.c.p_2?, res: l0.c.c?) {
        if (info != null && info.h()) {
            listener.onSuccess(key!!)
        } else {
            // Only codes -4, the empty-token code set in uploadFile, and -5 toast a retry hint.
            // Every failure still calls onError.
            if (info!!.a == -4 || info.a == -5) {
                "上传失败,请重试".toast()
            }

            listener.onError()
            println("文件上传失败----->${info.e_3}")
        }
    }

}
