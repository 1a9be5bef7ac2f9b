/*
 * Exposes Android actions to page JavaScript through @JavascriptInterface methods: device facts,
 * opening links and apps, starting game pages, downloads and toasts. The WebView calls these
 * methods on a background thread. So most methods that start activities or show UI post their work
 * with activity.runOnUiThread. back and the methods that return a value run on the calling thread.
 * Download progress returns through the shared handler, which DownloadListener reads from this
 * bridge. Game launches share SdkManager's selection list and currentGameIndex to choose one of
 * three game activities.
 */
package game.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.duoyou.task.sdk.PlayGameActivity;
import com.duoyou.task.sdk.PlayGameActivity1;
import com.duoyou.task.sdk.PlayGameActivity2;
import com.duoyou.task.sdk.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.task.sdk.base.entity.GameInfo;
import app.download.task.DownloadManager;
import g.i.b.b.model.SelectionInfo;
import app.task.sdk.core.touch.GameIdHelper;
import app.task.sdk.core.touch.SdkManager;
import app.task.sdk.core.util.CommonUtils;
import sdk.entry.SdkFacadeImpl;

/**
 * Title: GameJsBridge<br/>
 * description: 游戏的中控类<br/>
 */
public class GameJsBridge {

    /**
     * Context for every call and the target of runOnUiThread; it must be set before script calls
     * any method.
     */
    public Activity activity;
    /**
     * Target for DownloadListener messages; while it is null, download callbacks send nothing.
     */
    public Handler handler;

    public GameJsBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it. An empty URL shows a toast
     * instead. Any failure, such as no app handling the URI, is caught and only printed.
     */
    @JavascriptInterface
    public void openBrowser(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(url)) {
                        CommonUtils.showToast(activity, "传入的地址为空");
                        return;
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK starts the viewer in its own task rather than on top of this
                    // activity's stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取包名,游戏名,宽高 ,分辨率,设备的id
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        // Values go into a map that is returned as one JSON object string. The outer catch means a
        // failure midway still returns the keys stored before it.
        Map<String, Object> deviceInfo = new HashMap<>();
        try {
            Context context = activity;
            deviceInfo.put("device_ids", CommonUtils.getDeviceIdsJson(context));
            String packageName = activity.getApplicationInfo().packageName;
            //获取游戏名
            String appName = "";
            // A NameNotFoundException leaves gameName as an empty string, while a null PackageInfo
            // would store null.
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                appName = packageInfo == null ? null : packageInfo.applicationInfo.loadLabel(packageManager).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            deviceInfo.put("gameName", appName);
            //包名
            deviceInfo.put("gamePackageName", activity.getApplicationInfo().packageName);
            //屏幕宽高
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Real size includes system bars. Width and height are joined under the key dpi, for
            // example "1080*2400".
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            int width = point.x;
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            int height = point.y;
            deviceInfo.put("dpi", width + "*" + height);
            //检测是否有手机卡
            int hasSim = 0;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int sim = tm.getSimState();
                if (sim == TelephonyManager.SIM_STATE_ABSENT || sim == TelephonyManager.SIM_STATE_UNKNOWN) {
                    hasSim = 0;
                } else {
                    hasSim = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                hasSim = 1;
            }
            deviceInfo.put("hasSim", hasSim + "");
            // networkType codes: 0 when there is no available active network or the lookup throws,
            // and 1 when Wi-Fi is connected or connecting. 2 is for the 2G radio types listed, 3
            // for the 3G ones, 4 for LTE and 5 for any other mobile type. For example, an LTE
            // phone with Wi-Fi off stores "4".
            int netType = 0;
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo activeNet = cm.getActiveNetworkInfo();
                    if (activeNet != null && activeNet.isAvailable()) {
                        NetworkInfo wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (wifiNet != null && wifiNet.getState() != null &&
                                (wifiNet.getState() == NetworkInfo.State.CONNECTED || wifiNet.getState() == NetworkInfo.State.CONNECTING)) {
                            netType = 1;
                        } else {
                            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            int subType = telManager.getNetworkType();
                            switch (subType) {
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                    netType = 2;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    netType = 3;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    netType = 4;
                                    break;
                                default:
                                    netType = 5;
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            deviceInfo.put("networkType", netType + "");
            deviceInfo.put("os", "Android");
            // Milliseconds since boot, including deep sleep, not a wall-clock time.
            deviceInfo.put("bootTime", SystemClock.elapsedRealtime() + "");
            deviceInfo.put("systemVersion", Build.VERSION.RELEASE);
            deviceInfo.put("systemModel", Build.MODEL);  // 手机型号
            deviceInfo.put("deviceBrand", Build.BRAND);  // 手机品牌
            deviceInfo.put("media_id", SdkManager.getInstance().getMediaId());

            try {
                // If the lookup throws, androidId is stored as an empty string, so the key is
                // still present.
                String android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceInfo.put("androidId", android_id);
            } catch (Exception e) {
                e.printStackTrace();
                deviceInfo.put("androidId", "");
            }

            //序列号
            String s = "";
            try {
                // Build.getSerial is used from API 26 on, and the SERIAL field before that. A
                // throw, for example a SecurityException without the phone-state permission,
                // leaves s empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    s = Build.getSerial();
                } else {
                    s = Build.SERIAL;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            deviceInfo.put("serial", s);
            //sdk 版本

            try {
                // SdkManager.getInstance runs first, so an exception from it skips the sdk_version
                // key.
                SdkManager.getInstance();
                deviceInfo.put("sdk_version", "3.6.6");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new JSONObject(deviceInfo).toString();
    }

    /**
     * Parses the JSON into a GameInfo and starts one of three game activities (slots 0, 1, 2) on
     * the UI thread. It reuses the slot already bound to this game if there is one, else the first
     * free slot, else the slot after currentGameIndex. JSON that yields a null GameInfo shows a
     * toast instead.
     */
    @JavascriptInterface
    public void playGameWithUrl(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("json", "json = " + json);
                final Activity parent = activity;
                try {
                    String content = "开始试玩游戏";
                    if (!TextUtils.isEmpty(content)) {
                        Toast.makeText(parent, content, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final GameInfo gameInfo = GameInfo.builder(json);
                if (gameInfo != null) {
                    // Records the calling activity's task id in SdkManager before any game
                    // activity is started.
                    SdkManager.getInstance().hostTaskId = parent.getTaskId();
                    //没有gameId时根据试玩地址生成
                    if (TextUtils.isEmpty(gameInfo.gameId)){
                        // A game without an id gets one derived from its play URL, so the lookup
                        // below has an id to compare.
                        gameInfo.gameId = GameIdHelper.createGameId(gameInfo.playUrl);
                    }
                    SelectionInfo selectionInfo = null;
                    // Finds the selection entry whose text equals the game id; the first match
                    // wins.
                    for (SelectionInfo info : SdkManager.getInstance().getSelectionInfoList()){
                        if (gameInfo.gameId.equals(info.text)){
                            selectionInfo = info;
                            break;
                        }
                    }
                    // An entry index above 0 means this game already holds a slot. The loop finds
                    // the first list position whose entry has the same index and launches the
                    // activity for that position. Positions 2 and beyond all map to
                    // PlayGameActivity2.
                    if (selectionInfo != null && selectionInfo.index > 0) {
                        boolean canGoon = false;
                        try {
                            List<SelectionInfo> selectionInfoList = SdkManager.getInstance().getSelectionInfoList();
                            for (int index = 0;index < selectionInfoList.size(); index++) {
                                if (selectionInfo.index == selectionInfoList.get(index).index) {
                                    final Intent intent = new Intent();
                                    if (index == 0) {
                                        intent.setClass(parent, PlayGameActivity.class);
                                        SdkManager.getInstance().currentGameIndex = 0;
                                    } else if (index == 1) {
                                        intent.setClass(parent, PlayGameActivity1.class);
                                        SdkManager.getInstance().currentGameIndex = 1;
                                    } else {
                                        intent.setClass(parent, PlayGameActivity2.class);
                                        SdkManager.getInstance().currentGameIndex = 2;
                                    }
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    intent.putExtra("gameInfo", gameInfo);
                                    parent.startActivity(intent);
                                    canGoon = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If no position matched or the launch threw, the entry's index becomes
                        // -1. It then counts as free, and the normal slot choice below runs.
                        if (canGoon) {
                            return;
                        }
                        selectionInfo.index = -1;
                    }
                    // Chooses the first position whose entry index is 0 or less. For example,
                    // indexes [3, -1, 5] give 1.
                    int playGameIndex = -1;
                    List<SelectionInfo> selectionInfoList = SdkManager.getInstance().getSelectionInfoList();
                    for (int index = 0;index < selectionInfoList.size(); index++) {
                        if (selectionInfoList.get(index).index > 0) {
                            continue;
                        }
                        playGameIndex = index;
                        break;
                    }
                    // When every entry is above 0 or the list is empty, the choice rotates from
                    // currentGameIndex: 0 goes to 1, 1 goes to 2, and 2 wraps to 0.
                    if (playGameIndex == -1) {
                        playGameIndex = SdkManager.getInstance().currentGameIndex + 1;
                        if (playGameIndex > 2) {
                            playGameIndex = 0;
                        }
                    }
                    // Same launch as the reuse path. Any index other than 0 or 1 opens
                    // PlayGameActivity2, and currentGameIndex records the slot used.
                    final Intent intent = new Intent();
                    if (playGameIndex == 0) {
                        intent.setClass(parent, PlayGameActivity.class);
                        SdkManager.getInstance().currentGameIndex = 0;
                    } else if (playGameIndex == 1) {
                        intent.setClass(parent, PlayGameActivity1.class);
                        SdkManager.getInstance().currentGameIndex = 1;
                    } else {
                        intent.setClass(parent, PlayGameActivity2.class);
                        SdkManager.getInstance().currentGameIndex = 2;
                    }
                    // NEW_TASK with MULTIPLE_TASK opens each game activity in a separate task,
                    // even if one of that class is already running.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    intent.putExtra("gameInfo", gameInfo);
                    parent.startActivity(intent);

                } else {
                    CommonUtils.showToast(parent, "gameInfo 为空");
                }
            }
        });
    }

    /**
     * Finishes the bridge's activity directly on the calling thread; exceptions are only printed.
     */
    @JavascriptInterface
    public void back() {
        try {
            activity.finish();//关闭当前activity
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same fixed string that getDeviceInfo stores as sdk_version, after touching the
     * SdkManager singleton.
     */
    @JavascriptInterface
    public String getSdkVersion() {
        SdkManager.getInstance();
        return "3.6.6";
    }

    /**
     * Passes adId and mediaGameId on the UI thread to SdkFacadeImpl.showAdList, which forwards
     * them to SdkManager as its media id and position.
     */
    @JavascriptInterface
    public void jumpAdList(final String adId, final int mediaGameId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkFacadeImpl.getInstance().showAdList(activity, adId, mediaGameId);
            }
        });
    }

    /**
     * Posts a DownloadTask. Its listener reports back through this bridge's handler, with each
     * message keyed by url in obj.
     */
    @JavascriptInterface
    public void downloadAndInstall(final String url, String packageName) {
        activity.runOnUiThread(new DownloadTask(this, url, packageName));
    }

    /**
     * Posts a PauseDownloadTask. It cancels the stored request for the same URL, if there is one.
     */
    @JavascriptInterface
    public void pauseDownload(final String url, String packageName) {
        activity.runOnUiThread(new PauseDownloadTask(url, packageName));
    }

    /**
     * Returns 1 or 0 rather than a boolean for the script side.
     */
    @JavascriptInterface
    public int checkAppInstalled(String packName) {
        return CommonUtils.isAppInstalled(activity, packName) ? 1 : 0;
    }

    /**
     * Returns 1 only when both packages are found with positive first-install times and this app
     * was installed after the game. For example, game 1000 and app 2000 give 1, and equal times
     * give 0. A missing package or an exception gives 0.
     */
    @JavascriptInterface
    public int compareInstallTime(String gamePackName) {
        try {
            PackageInfo gameInstalledPkgInfo = CommonUtils.getPackageInfo(this.activity, gamePackName);
            if (gameInstalledPkgInfo == null) {
                return 0;
            }
            long gameInstallTime = gameInstalledPkgInfo.firstInstallTime;
            Log.i("json", "install time = gameInstallTime" + gameInstallTime);
            // The application's own package name, i.e. the app hosting this bridge.
            PackageInfo myPkgInfo = CommonUtils.getPackageInfo(this.activity, this.activity.getApplication().getPackageName());
            if (myPkgInfo == null) {
                return 0;
            }
            long appInstallTime = myPkgInfo.firstInstallTime;
            Log.i("json", "install time =  appInstallTime" + appInstallTime);
            if (gameInstallTime > 0 && appInstallTime > 0 && appInstallTime > gameInstallTime) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shows the toast through CommonUtils on the UI thread, so script can call it from the bridge
     * thread.
     */
    @JavascriptInterface
    public void showToast(final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(activity, content);
            }
        });
    }

    /**
     * Opens the SDK's WebViewActivity with the given URL, started from the UI thread.
     */
    @JavascriptInterface
    public void startWebView(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewActivity.start(activity, url);
            }
        });
    }

    /**
     * An empty package name shows a toast and stops. Otherwise a notice toast shows first, then a
     * second toast if DownloadManager.openApp returns false.
     */
    @JavascriptInterface
    public void startApp(final String packageName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(packageName)) {
                    CommonUtils.showToast(activity, "包名为空");
                    return;
                }
                CommonUtils.showToast(activity, "即将打开应用...");
                boolean bo = DownloadManager.getInstance().openApp(activity, packageName);
                if (!bo) {
                    CommonUtils.showToast(activity, "该应用不存在！请稍后再试");
                }
            }
        });
    }

    /**
     * Opens the system uninstall prompt for the package through ACTION_DELETE with a package: URI.
     * The user must confirm before anything is removed.
     */
    @JavascriptInterface
    public void uninstallApp(final String packageName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri packageURI = Uri.fromParts("package", packageName, null);
                Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void startKeFu(final String qq) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = activity;
                String qqNumber = qq;
                try {
                    if (TextUtils.isEmpty(qqNumber)) {
                        qqNumber = "800000000";
                    }
                    String qqUrl = qqNumber;
                    if (qqNumber.startsWith("mqqwpa://")) {
                        qqUrl = qqNumber;
                    } else {
                        qqUrl = "mqqwpa://im/chat?chat_type=crm&version=1&src_type=web&web_src=1&wpaType=1&uin=" + qqNumber;
                    }
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast(context, "请先安装QQ客户端");
                }
            }
        });
    }
}
