/*
 * Downloads an app's APK from a URL, installs or launches it, and mirrors each task's state in a
 * per-package notification. startDownload returns early when the package is already installed or a
 * valid APK already sits at the target path. Otherwise it stores the caller's listener by URL and
 * submits a request whose results arrive through a TaskCallback. That callback updates the shared
 * DownloadTask fields, redraws the notification and forwards each event to the listener currently
 * stored for the URL. It drops the URL from the task map on success, failure or cancellation.
 */
package app.download.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.duoyou.task.sdk.dd.DReceiver;

import app.sdk.task.core.file.FileNames;
import sdk.util.DyUtils;
import app.resources.DrawableRes;
import app.sdk.task.res.LayoutRes;
import app.resource.ids.ViewIds;
import g.i.b.c.g.e.b;
import g.i.b.c.g.e.c;
import g.i.b.c.g.i.g_2;
import app.device.info.k;
import lib.sdk.common.config.UrlBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadManager {

    /**
     * Maps a download URL to the listener that receives forwarded events; startDownload treats a
     * URL present here as a download already in progress.
     */
    public Map<String, DownloadCallback> tasks = new HashMap<>();
    /**
     * Holds the handle returned when a request is submitted, keyed by URL; filled only when
     * submission returns a non-null handle, and entries are removed in onFailure.
     */
    public Map<String, b> requests = new HashMap<>();
    /**
     * Notification id per package name, assigned on first display so later status changes for the
     * same package replace its notification.
     */
    public Map<String, Integer> notificationIds = new HashMap<>();
    /**
     * Package name to the APK path computed in startDownload, read by removeApk to find the file
     * to delete.
     */
    public Map<String, String> filePaths = new HashMap<>();

    /**
     * Created lazily in startDownload as a 20-thread pool and then reused for every later request.
     */
    public Executor executor;

    /**
     * Looks up by URL, so tasks sharing a URL share one listener; returns null when none is
     * registered.
     */
    public DownloadCallback getTask(DownloadTask task) {
        return tasks.containsKey(task.url) ? tasks.get(task.url) : null;
    }

    /**
     * 获取apk下载路径
     */
    public String getApkPath(Context context, DownloadTask task) {
        // The download directory is computed once and cached in a static field; app-specific
        // external storage is preferred, with internal files as the fallback when that lookup
        // throws, for example on a null external directory.
        if (TextUtils.isEmpty(UrlBuilder.downloadPath)) {
            try {
                UrlBuilder.downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + "/";
            } catch (Exception e) {
                e.printStackTrace();
                UrlBuilder.downloadPath = context.getFilesDir().getAbsolutePath() + "/";
            }
        }
        Log.i("json", "download_file_path = " + UrlBuilder.downloadPath);
        String apkDir = UrlBuilder.downloadPath;
        try {
            // Directory creation problems are only logged; the path is returned either way.
            File file = new File(apkDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file name is built from the task URL alone, with an .apk suffix appended.
        return apkDir + FileNames.fromUrl(task.url) + ".apk";
    }

    public void startDownload(final Context context, final DownloadTask task, final DownloadCallback listener) {
        final String url = task.url;
        final String apkPath = getApkPath(context, task);
        try {
            // The path is recorded by package before any early return, so removeApk can find it
            // even when the app turns out to be installed already and openApp runs below.
            filePaths.put(task.packageName, apkPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An installed app is launched instead of downloaded, and a valid APK already at the
        // target path is installed directly; both report success with that file without touching
        // the task map.
        if (DyUtils.isAppInstalled(context, task.packageName)) {
            openApp(context, task.packageName);
            listener.onSuccess(new File(apkPath));
            return;
        } else if (DyUtils.isValidApk(context, apkPath)) {
            DyUtils.installApk(context, apkPath, task.packageName);
            listener.onSuccess(new File(apkPath));
            return;
        }
        // A second request for a URL already in flight replaces the stored listener, so later
        // events go to the newest caller, and no new request is sent.
        if (tasks.containsKey(url)) {
            tasks.remove(url);
            tasks.put(url, listener);
            DyUtils.showToast(context, "当前任务正在下载");
            return;
        }
        // Registration comes before submission so callbacks fired right away can already find the
        // listener through getTask.
        tasks.put(url, listener);
        // The request is given the target APK path, the shared executor and a RedirectInterceptor,
        // and a TaskCallback for this task receives its events.
        g_2 request = new g_2(url, null, null, null);
        request.u = false;
        request.w = apkPath;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(20);
        }
        request.p = executor;
        request.x = true;
        request.z = new RedirectInterceptor();
        g.i.b.c.g.b cacheHolder = k.F();
        b cancelable = ((g.i.b.c.g.i.b) cacheHolder).a(request, new TaskCallback(context, task));
        // The handle is kept by URL only when submission returned one.
        if (cancelable != null) {
            requests.put(task.url, cancelable);
        }
    }

    /**
     * 删除apk
     */
    public void removeApk(Context context, String pkg) {
        try {
            // Works through the singleton's map rather than this instance's, and deletes the APK
            // only once the package reports as installed, so a file still waiting to be installed
            // is kept.
            String apkPath = getInstance().filePaths.get(pkg);
            if (TextUtils.isEmpty(apkPath)) {
                return;
            }
            if (DyUtils.isAppInstalled(context, pkg)) {
                getInstance().filePaths.remove(pkg);
                File file = new File(apkPath);
                if (file.exists()) {
                    file.delete();
                    DyUtils.showToast(context, "安装包已删除");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开App
     */
    public boolean openApp(Context context, String pkg) {
        // The leftover APK is cleaned up before launching; any exception, including a package with
        // no launch intent, is caught and makes the method return false.
        getInstance().removeApk(context, pkg);
        boolean isOpen = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            isOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    public static DownloadManager instance;

    /**
     * Lazily creates the shared instance under a class lock, checking again inside the lock so two
     * racing callers create only one.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Inner class so it can reach the enclosing manager's maps; one is created per submitted
     * request and holds the task whose fields it updates.
     */
    public class TaskCallback extends DownloadCallback {

        public Context context;
        public DownloadTask task;
        /**
         * Time and byte count of the previous progress sample; a start time of zero marks that no
         * sample has been taken yet.
         */
        public long startTime;
        public long lastDownloaded;

        public TaskCallback(Context context, DownloadTask task) {
            this.context = context;
            this.task = task;
        }

        /**
         * Turns raw byte counts into a percentage and a bytes-per-second speed since the previous
         * sample; the first call only sets the baseline, so its speed is 0. Example: 3,000,000
         * bytes 1,500 ms after a sample at 0 bytes gives 3,000,000 * 1000 / 1500 = 2,000,000
         * bytes/s, and 512 of 2048 bytes gives progress 25.
         */
        @Override
        public void h(long total, long current, boolean isLoading) {
            Log.i("json", "download onLoading = " + current);
            long speed = 0;
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                lastDownloaded = current;
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 0) {
                // The baseline advances only when at least a millisecond has passed, which keeps
                // the division from hitting zero.
                speed = (current - lastDownloaded) * 1000 / time;
                startTime = endTime;
                lastDownloaded = current;
            }
            int progress = 0;
            // A total of zero or less, such as an unknown length, leaves progress at 0.
            if (total > 0) {
                progress = (int) (100 * (1.0 * current) / total);
            }
            onProgress(progress, speed, current, total);
        }

        /**
         * Writes the sample into the shared task before redrawing, since showNotification reads
         * progress, speed and lengths from it.
         */
        @Override
        public void onProgress(int progress, long speed, long current, long total) {
            task.progress = progress;
            task.speed = DyUtils.formatFileSize(speed);
            task.currentLength = current;
            task.totalLength = total;
            // 下载中
            task.status = 1;
            DownloadCallback callback = getTask(task);
            showNotification(DownloadManager.this, context, task);
            if (callback != null) {
                callback.onProgress(progress, speed, current, total);
            }
        }

        /**
         * Only a file that passes the APK check is installed and reported as success; an invalid
         * one is deleted and routed through onFailure, which shows the failure notification and
         * clears the maps. An install that returns false still counts as a finished download.
         */
        @Override
        public void onSuccess(File file) {
            if (DyUtils.isValidApk(context, file.getAbsolutePath())) {
                boolean success =
                        DyUtils.installApk(context, file.getAbsolutePath(), task.packageName);
                if (!success) {
                    DyUtils.showToast(context, "安装失败，请重试");
                }
            } else {
                file.delete();
                onFailure("invalid_apk", "安装包无效");
                return;
            }
            // The listener is looked up at event time, so one that replaced an earlier listener
            // through a repeated startDownload receives it.
            DownloadCallback listener = getTask(task);
            if (listener != null) {
                listener.onSuccess(file);
            }
            // 下载完成
            task.status = 2;
            showNotification(DownloadManager.this, context, task);
            tasks.remove(task.url);
        }

        /**
         * Besides the listener entry, this also drops the stored request handle for the URL.
         */
        @Override
        public void onFailure(String errorCode, String msg) {
            Log.i("json", "download onLoading = " + msg+errorCode);
            DownloadCallback listener = getTask(task);
            if (listener != null) {
                listener.onFailure(errorCode,msg);
            }
            // 下载失败
            task.status = 3;
            showNotification(DownloadManager.this, context, task);
            tasks.remove(task.url);
            requests.remove(task.url);
        }

        /**
         * Forwards the cancel cause unchanged and sets the status that makes the notification
         * offer to continue.
         */
        @Override
        public void c(c cancelCause) {
            Log.i("json", "download onCancelled = ");
            DownloadCallback c = getTask(task);
            if (c != null) {
                c.c(cancelCause);
            }
            // 取消下载
            task.status = 4;
            showNotification(DownloadManager.this, context, task);
            tasks.remove(task.url);
        }
    }

    /**
     * 显示通知
     */
    public static void showNotification(DownloadManager dm, Context context, DownloadTask task) {
        // Builds a custom-layout notification from the task's current fields and posts it under
        // the package's id, so every status change replaces the previous one; any failure is
        // logged and nothing is posted.
        try {
            Intent intent = new Intent(context, DReceiver.class);
            intent.setAction("com.duoyou.action.NOTIFICATION_CLICK");
            intent.putExtra("downloadUrl", task.url);
            intent.putExtra("packageName", task.packageName);
            intent.putExtra("downloadStatus", task.status);
            // The request code is the package name's hash, giving each package its own
            // PendingIntent whose extras FLAG_UPDATE_CURRENT refreshes with the latest status; a
            // null package becomes the text null.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, String.valueOf(task.packageName).hashCode(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    LayoutRes.dy_notification_layout);
            // 应用图标，读取时锁住工具类
            Bitmap bitmap;
            // The icon is this app's own application icon, not the downloaded app's; a drawable
            // that is not a BitmapDrawable fails the cast and leaves the image empty.
            synchronized (DyUtils.class) {
                try {
                    PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    bitmap = ((BitmapDrawable) packageManager.getApplicationIcon(
                            packageManager.getApplicationInfo(context.getPackageName(), 0))).getBitmap();
                } catch (Exception e) {
                    bitmap = null;
                }
            }
            views.setTextViewText(ViewIds.name_tv,
                    task.packageName);
            views.setImageViewBitmap(ViewIds.dy_icon_iv,
                    bitmap);
            // Statuses 2, 3 and 4 hide the progress row and show a status text with the tap
            // action; any other value, including 1, shows the speed and a formatted current/total
            // size.
            if (task.status == 2) {
                views.setViewVisibility(
                        ViewIds.dy_progress_bar_layout, View.GONE);
                views.setViewVisibility(
                        ViewIds.dy_status_tv, View.VISIBLE);
                views.setTextViewText(
                        ViewIds.dy_status_tv, "点击安装");
            } else if (task.status == 3) {
                views.setViewVisibility(
                        ViewIds.dy_progress_bar_layout, View.GONE);
                views.setViewVisibility(
                        ViewIds.dy_status_tv, View.VISIBLE);
                views.setTextViewText(
                        ViewIds.dy_status_tv, "下载失败，点击重试");
            } else if (task.status == 4) {
                views.setViewVisibility(
                        ViewIds.dy_progress_bar_layout, View.GONE);
                views.setViewVisibility(
                        ViewIds.dy_status_tv, View.VISIBLE);
                views.setTextViewText(
                        ViewIds.dy_status_tv, "继续下载");
            } else {
                views.setViewVisibility(
                        ViewIds.dy_status_tv, View.GONE);
                views.setViewVisibility(
                        ViewIds.dy_progress_bar_layout, View.VISIBLE);
                views.setTextViewText(
                        ViewIds.dy_speed_tv, task.speed);
                String currentLength = DyUtils.formatFileSize(task.currentLength)
                        + "/" + DyUtils.formatFileSize(task.totalLength);
                views.setTextViewText(
                        ViewIds.dy_current_length_tv, currentLength);
            }
            // The bar is set for every status, with a maximum of 100 and the last stored progress.
            views.setProgressBar(ViewIds.dy_progress_bar,
                    100,
                    task.progress,
                    false);
            Notification notification =
                    new NotificationCompat.Builder(context, "douyou")
                            .setSmallIcon(DrawableRes.dy_small_icon)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)
                            .setTicker(task.packageName)
                            .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                            .setContentIntent(pendingIntent)
                            .setContent(views)
                            .build();
            // From API 26 on, a notification needs its channel to exist; re-creating an existing
            // channel id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        new NotificationChannel("douyou", task.packageName,
                                NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(notificationChannel);
            }
            int nId;
            // Ids come from the map size: the first package gets 1, the second 2, and a package
            // keeps its id on later updates.
            if (dm.notificationIds.containsKey(task.packageName)) {
                nId = dm.notificationIds.get(task.packageName);
            } else {
                nId = dm.notificationIds.size() + 1;
                dm.notificationIds.put(task.packageName, nId);
            }

            manager.notify(nId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
