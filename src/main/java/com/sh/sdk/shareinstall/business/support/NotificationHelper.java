package com.sh.sdk.shareinstall.business.support;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.daltalin.blbl.R;
import com.sh.sdk.shareinstall.core.AppContextHolder;
import com.sh.sdk.shareinstall.business.net.http.core.HttpClient;
import com.sh.sdk.shareinstall.business.net.http.core.HttpListeners;
import com.sh.sdk.shareinstall.business.util.DeviceBrand;
import com.sh.sdk.shareinstall.business.util.Logger;
import com.sh.sdk.shareinstall.business.util.NotificationUtils;
import com.sh.sdk.shareinstall.business.util.ValueChecks;

import java.util.Random;

/**
 * 通知工具类
 */
public class NotificationHelper {

    public int notificationId;
    
    public int[] icons = {R.mipmap.xiaomi,R.mipmap.huawei,R.mipmap.oppo,R.mipmap.vivo};
    public static NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     *
     * @param context
     * @param title
     * @param subTitle
     * @param imageUrl
     * @param openMode
     * @param openUrl
     * @param bwpack
     * @param bwclass
     * @param pushTime
     * @param generalTaskId
     * @param taskId
     * @param touchType
     */
    public void notifyWithImage(final Context context, final String title, final String subTitle, String imageUrl, final String openMode, final String openUrl, final String bwpack, final String bwclass, final String pushTime, final String generalTaskId, final String taskId, final String touchType) {
        HttpClient.loadImage(imageUrl, new HttpListeners.ImageLoadListener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                showRemoteNotification(context, title, subTitle, null, openMode, openUrl, bwpack, bwclass, pushTime, generalTaskId, taskId, touchType);
            }

            @Override
            public void onSuccess(final Bitmap bitmap) {
                showRemoteNotification(context, title, subTitle, bitmap, openMode, openUrl, bwpack, bwclass, pushTime, generalTaskId, taskId, touchType);
            }
        });
    }

    /**
     * 远程通知
     * @param context
     * @param title
     * @param subTitle
     * @param image
     */
    private void showRemoteNotification(Context context, String title, String subTitle, Bitmap image,
                                        String openMode, String openUrl, String bwpack, String bwclass, String pushTime, String generalTaskId, String taskId, String touchType) {
        if (ValueChecks.isNull(context)) {
            context = AppContextHolder.getInstance().getContext();
        }
        if (ValueChecks.isNull(context)) {
            return;
        }

        // 获取系统通知管理器
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = NotificationUtils.buildNotificationBuilder(context, notificationManager);
        if (ValueChecks.isNull(builder)) {
            return;
        }

        // 自动累加通知id
        notificationId++;

        try {
            // 加载通知视图布局
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_notification);
            // 设置通知标题
            if (!TextUtils.isEmpty(title)) {
                remoteViews.setTextViewText(R.id.text_title, title);
            }
            // 设置通知子标题
            if (!TextUtils.isEmpty(subTitle)) {
                remoteViews.setTextViewText(R.id.text_subtitle, subTitle);
            }
            // 设置通知图片
            if (image != null) {
                remoteViews.setImageViewBitmap(R.id.image, image);
            } else {
                remoteViews.setImageViewResource(R.id.image, R.mipmap.xiaomi);
            }

            // 创建点击通知的PendingIntent
            PendingIntent pendingIntent = createPendingIntent(context, openMode, openUrl, pushTime, generalTaskId, taskId, touchType, bwpack, bwclass);
            if (!ValueChecks.isNull(pendingIntent)) {
                remoteViews.setOnClickPendingIntent(R.id.root_view, pendingIntent);
            }

            builder.setPriority(3);

            // 设置显示小图片
            int iconId = R.mipmap.xiaomi;
            builder.setSmallIcon(iconId);
            // 取消常驻标志
            builder.setOngoing(false);
            // 点击后自动取消
            builder.setAutoCancel(true);
            // 设置自定义通知视图
            builder.setContent(remoteViews);

            // 获取这个构造者构造出来的通知
            Notification notification = builder.build();
            // 显示这个通知
            notificationManager.notify(notificationId, notification);

        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

    }

    private PendingIntent createPendingIntent(Context context, String openMode, String openUrl, String pushTime, String generalTaskId, String taskId, String touchType, String bwpack, String bwclass) {
        if (ValueChecks.isNull(context)) {
            return null;
        }

        Intent intent = new Intent("shareinstall_notification");
        intent.putExtra("extra_notify_id", notificationId);
        intent.putExtra("extra_open_mode", openMode);
        intent.putExtra("extra_open_url", openUrl);
        intent.putExtra("extra_push_time", pushTime);
        intent.putExtra("extra_general_taskid", generalTaskId);
        intent.putExtra("extra_taskid", taskId);
        intent.putExtra("extra_touchtype", touchType);
        intent.putExtra("extra_bwpack", bwpack);
        intent.putExtra("extra_bwclass", bwclass);
        intent.putExtra("extra_sender", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 创建通知
     * @param context
     * @param title
     * @param subTitle
     * @param openMode
     * @param openUrl
     * @param bwpack
     * @param bwclass
     * @param pushTime
     * @param generalTaskId
     * @param taskId
     * @param touchType
     */
    public void loadImageAndNotify(Context context, String title, String subTitle, String openMode, String openUrl, String bwpack, String bwclass, String pushTime, String generalTaskId, String taskId, String touchType) {
        if (ValueChecks.isNull(context)) {
            context = AppContextHolder.getInstance().getContext();
        }
        if (ValueChecks.isNull(context)) {
            return;
        }

        try {
            context = context.getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder = NotificationUtils.buildNotificationBuilder(context, notificationManager);
            if (builder == null) {
                return;
            }

            int iconId = R.mipmap.huawei;
            
            if (icons != null && icons.length >= 4) {
	            String manufacturderName = DeviceBrand.getInstance().getManufacturerName();
	            if ("小米".equals(manufacturderName)) {
	            	iconId = icons[0];
				}else if ("华为".equals(manufacturderName)) {
					iconId = icons[1];
				}else if ("OPPO".equals(manufacturderName)) {
					iconId = icons[2];
				}else if ("VIVO".equals(manufacturderName)) {
					iconId = icons[3];
				}else{
					Random random = new Random();
					int index = random.nextInt(4);
					iconId = icons[index];
				}
            }


            // 自动累加通知id
            notificationId++;

            // 创建点击通知的PendingIntent
            PendingIntent pendingIntent = createPendingIntent(context, openMode, openUrl, pushTime, generalTaskId, taskId, touchType, bwpack, bwclass);

            // 设置标题
            builder.setContentTitle(title);
            // 设置内容
            builder.setContentText(subTitle);
            // 小图标
            builder.setSmallIcon(iconId);
            // 大图标
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId));
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(3);
            // 取消常驻标志
            builder.setOngoing(false);
            // 点击后自动取消
            builder.setAutoCancel(true);
            if (!ValueChecks.isNull(pendingIntent)) {
                builder.setContentIntent(pendingIntent);
            }
            // 通知消息
            Notification notification = builder.build();
            // 显示这个通知
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    public void cancelNotification(Context context, int notifyId) {
        if (ValueChecks.isNull(context)) {
            context = AppContextHolder.getInstance().getContext();
        }
        if (ValueChecks.isNull(context)) {
            return;
        }
        // 获取系统通知管理器
    	NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }
}
