/*
 * Downloads an APK from a URL on a background task into a fixed file in the download directory,
 * then opens the system package installer on it. downloadApk checks its inputs and the storage
 * permission on the calling thread, then hands the transfer to TaskExecutor. The worker calls
 * openApkInstaller once the byte count reaches the reported length, or after the stream ends when
 * no length was reported. Failures are only logged, so the caller gets no result either way.
 */
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.sh.sdk.shareinstall.business.support.TaskExecutor;
import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.Logger;
import com.sh.sdk.shareinstall.business.util.StorageUtil;
import com.sh.sdk.shareinstall.business.util.ValueChecks;
import com.sh.sdk.shareinstall.core.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK and opens the system installer for it.
 */
public class ApkDownloader {
    public void downloadApk(final Context context, final String url) {
        if (ValueChecks.isNull(context) || ValueChecks.isEmptyOrNull(url)) return;
        // The target is always the same file name in StorageUtil's download directory, so a new
        // download overwrites the previous file.
        final String apkDir = new StringBuilder().append(StorageUtil.getDownloadDir()).append(File.separator).append("hello.apk").toString();
        // On API 23 and above this permission is granted at run time, so without it the method
        // returns silently before any work is queued.
        if (Build.VERSION.SDK_INT >= 23 && !AppUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"))
            return;

        TaskExecutor.submitTask(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL urlObj = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length, which the check
                    // after the loop covers.
                    int contentSize = conn.getContentLength();
                    is = conn.getInputStream();
                    fos = new FileOutputStream(apkDir);
                    int len = 0;
                    long total = 0;
                    byte[] buf = new byte[2048];
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        fos.write(buf, 0, len);
                        // With a reported length of 5000, reads of 2048, 2048 and 904 bytes bring
                        // total to 5000 on the third pass, and the installer is opened right after
                        // that write.
                        if (total == contentSize) {
                            openApkInstaller(context, apkDir);
                        }
                    }
                    fos.flush();
                    // Covers a stream of unknown length: any data read at all counts as a finished
                    // download.
                    if (contentSize < 0 && total > 0) {
                        openApkInstaller(context, apkDir);
                    }
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                } finally {
                    // Closing in finally releases the file and the response stream even when the
                    // transfer throws.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Logger.log(e.getMessage());
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Logger.log(e.getMessage());
                        }
                    }
                }
            }
        });
    }

    private void openApkInstaller(Context context, String filePath) {
        if (ValueChecks.isNull(context)) {
            // Falls back to the SDK-held context when none was passed.
            context = AppContextHolder.getInstance().getContext();
        }
        if (ValueChecks.isNull(context)) return;
        File file = new File(filePath);
        if (!file.exists()) return;
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // addFlags keeps the read-grant flag set above; NEW_TASK is required when the context is
        // not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
