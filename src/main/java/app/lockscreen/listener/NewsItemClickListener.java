/*
 * Handles taps on the lock-screen news list by the row's ad data. Rows without an ad, and type "0"
 * ads, open the presenter's detail page. Type "2" link ads open their URL in an installed viewer.
 * Type "1" download ads enqueue an APK with the system DownloadManager. The ad's click URL is
 * reported before the type is checked, and download ads also report their track URL. Each download
 * id is stored with its ad in the DownloadTracker singleton, so the DownloadCompleteReceiver
 * registered here can report the ad when that download finishes.
 */
package app.lockscreen.listener;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lockscreen.news.ui.LockScreenNewsView;
import com.sh.sdk.shareinstall.business.util.Logger;

import java.util.List;

import lib.common.core.base.util.CommonUtils;
import lib.lockscreen.news.manager.DownloadTracker;
import lockscreen.news.NewsPresenter;
import lib.lockscreen.news.model.AdItem;
import lib.lockscreen.news.model.NewsDetail;
import app.receiver.DownloadCompleteReceiver;

public class NewsItemClickListener implements AdapterView.OnItemClickListener {
    public final LockScreenNewsView view;

    public NewsItemClickListener(LockScreenNewsView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside newsList are ignored before get() could fail on them.
        if (CommonUtils.isInvalidIndex(this.view.newsList, position)) {
            return;
        }
        NewsDetail news = this.view.newsList.get(position);
        NewsPresenter presenter = this.view.presenter;
        if (CommonUtils.isNull(presenter.context) || CommonUtils.isNull(news)) {
            return;
        }
        AdItem adItem = news.ad;
        // No ad attached means an ordinary news item, which opens the detail page with no ad
        // report.
        if (CommonUtils.isNull(adItem)) {
            presenter.openDetail(news);
            return;
        }
        Context context;
        context = presenter.context.getApplicationContext();
        // The click report is sent for every ad item before its type is examined, so an ad whose
        // type is not 0, 1 or 2 is still reported even though nothing else happens.
        if (!CommonUtils.isNull(context) && !CommonUtils.isNull(adItem)) {
            CommonUtils.reportAd(context, adItem.clickUrl, adItem.reportToken, adItem.reportExtra);
        }
        String itemType = adItem.adType;
        // 新闻
        if (CommonUtils.isEqual(itemType, "0")) {
            presenter.openDetail(news);
            return;
        }
        // 链接广告
        boolean sucResolve = false;
        // A link ad opens only if at least one installed activity resolves the VIEW intent;
        // otherwise the tap does nothing and startActivity is never reached.
        if (CommonUtils.isEqual(itemType, "2")) {
            String url = adItem.url;
            if (CommonUtils.isNull(presenter.context) || CommonUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                List<ResolveInfo> resolveInfos = presenter.context.getPackageManager().queryIntentActivities(intent, 0);
                sucResolve = !resolveInfos.isEmpty();
            } catch (NullPointerException e) {
                Logger.log(e.getMessage());
            }
            if (!sucResolve) {
                return;
            }
            try {
                // NEW_TASK is required when an activity is started from a context that is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                presenter.context.startActivity(intent);
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
        // 下载广告
        else if (CommonUtils.isEqual(itemType, "1")) {
            String downloadUrl = adItem.downloadUrl;
            DownloadTracker downloadTracker = DownloadTracker.getInstance();
            Context ctx = presenter.context;
            if (!CommonUtils.isEmpty(downloadUrl) && !CommonUtils.isNull(adItem)) {
                // 注册广播，当下载完成的时候使用
                if (downloadTracker.receiver == null) {
                    downloadTracker.receiver = new DownloadCompleteReceiver();
                    IntentFilter complete = new IntentFilter();
                    complete.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    ctx.registerReceiver(downloadTracker.receiver, complete);
                }
                try {
                    if (!CommonUtils.isNull(ctx) && !CommonUtils.isNull(adItem)) {
                        CommonUtils.reportAd(ctx, adItem.trackUrl, adItem.reportToken, adItem.reportExtra);
                    }

                    Toast.makeText(ctx, "正在下载", Toast.LENGTH_SHORT).show();
                    DownloadManager downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                    request.allowScanningByMediaScanner();
                    // Mobile and Wi-Fi are allowed and roaming is excluded; the system
                    // notification appears only when the download completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
                    request.setVisibleInDownloadsUi(true);
                    request.setAllowedOverRoaming(false);
                    // The file is named from the current millisecond count plus ".apk" and stored
                    // in the app's external Downloads directory.
                    request.setDestinationInExternalFilesDir(ctx, Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".apk");
                    long downloadId = downloadManager.enqueue(request);
                    // Keyed by download id so DownloadCompleteReceiver can find this ad when
                    // ACTION_DOWNLOAD_COMPLETE arrives carrying the same id.
                    downloadTracker.ads.put(downloadId, adItem);
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }
            }
        }
    }
}
