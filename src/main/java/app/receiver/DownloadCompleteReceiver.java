/*
 * Receives DownloadManager broadcasts and, on completion, shows a toast and reports the finished
 * download's ad. NewsItemClickListener registers this receiver and records each download id with
 * its ad in the DownloadTracker singleton. Here the ad's impression URL is reported and the entry
 * is removed, so a repeated broadcast for the same id reports nothing.
 */
package app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import lib.common.core.base.util.CommonUtils;
import lib.lockscreen.news.manager.DownloadTracker;
import lib.lockscreen.news.model.AdItem;

/**
 * 后台下载广播
 */

public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CommonUtils.isNull(intent)) {
            return;
        }
        String action = intent.getAction();
        if (CommonUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                // 下载完成的通知
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Toast.makeText(context, "下载任务完成~", Toast.LENGTH_SHORT).show();
                DownloadTracker downloadTracker = DownloadTracker.getInstance();
                if (downloadTracker.ads.containsKey(downloadId)) {
                    AdItem adItem = downloadTracker.ads.get(downloadId);
                    if (adItem != null && !CommonUtils.isNull(context) && !CommonUtils.isNull(adItem)) {
                        CommonUtils.reportAd(context, adItem.impressionUrl, adItem.reportToken, adItem.reportExtra);
                    }
                    downloadTracker.ads.remove(downloadId);
                }
                break;
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                break;
        }
    }
}
