// Stand-in for the ShareInstall SDK's StorageUtil: the shared storage's download folder, where ApkDownloader saves.
package com.sh.sdk.shareinstall.business.util;

import android.os.Environment;

public class StorageUtil {
    public static String getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
