/*
 * Static helpers for an ad SDK. They keep recent login accounts as a JSON array of objects with
 * "username" and "password" keys, stored in a file under the SDK directory and, from saveAccount,
 * also in the "dy_ad_config" preferences. They send HTTP requests through the cache holder from
 * DeviceUtils, gather device identifiers, and adjust UI such as the status bar, WebView settings,
 * toasts and APK installs. The preference getters and setters all use that one private preferences
 * file, and each returns the default or does nothing when the context is null. Both request
 * helpers build the URL with UrlBuilder.buildUrl from the "en" int preference (default 1) and use
 * no proxy.
 */
package app.ads.sdk.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import g.i.b.b.download.DownloadCallbackAdapter;
import g.i.b.b.model.NamedValue;
import app.download.task.RedirectInterceptor;
import g.i.b.b.touch.JsEvalRunnable;
import app.ads.sdk.core.touch.SdkManager;
import app.device.info.DeviceUtils;
import app.ads.sdk.lib.http.error.ApiException;
import app.ads.sdk.lib.http.request.DownloadCacheHolder;
import app.ads.sdk.lib.http.request.HttpMethod;
import app.ads.sdk.lib.http.request.HttpRequest;
import common.util.file.path.UrlBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Proxy;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, and every method is static, so nothing carries over between calls except what
 * is written to files and preferences.
 */
public class SdkUtils {

    /**
     * 兼容7.0 安装apk
     */
    public static boolean installApk(Context context, String filePath, String mimeType) {
        // Returns true only when startActivity returns without throwing. Any failure is caught and
        // yields false, such as a FileProvider that does not cover the path or no activity to
        // handle the intent.
        boolean isSucc = false;
        // This sits outside the try, so a null SDK singleton throws here instead of returning
        // false; the SDK must be initialized before installing.
        Objects.requireNonNull(SdkManager.getInstance());
        try {
            Log.i("json", "filePath =" + filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24, file URIs can't be handed to other apps. A content URI with authority
            // "<packageName>.dyFileProvider" is used instead, with read permission granted. That
            // authority must be declared as a FileProvider whose paths include the APK's location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".dyFileProvider", new File(filePath));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Below API 24, the raw file URI is passed directly and no URI permission flag is
                // needed.
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            isSucc = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSucc = false;
        }
        return isSucc;
    }

    /**
     * 保存账号密码
     */
    public static void saveAccount(Context context, String username, String password) {
        // The account list is read from the mark file first and falls back to the
        // "recent_account_string" preference when the file is missing or empty. readFileText
        // returns null for a missing file, which TextUtils.isEmpty also treats as empty.
        try {
            NamedValue u = new NamedValue();
            u.key = username;
            u.value = password;
            String recentUserCountMark = UrlBuilder.getSdkDir() + "game_sdk_u.mark";
            String users = readFileText(recentUserCountMark, "utf-8");
            if (TextUtils.isEmpty(users)) {
                users = getStringPref(context, "recent_account_string", "");
            }
            ArrayList<NamedValue> listAccount = new ArrayList<>();
            if (!TextUtils.isEmpty(users)) {
                JSONArray array = new JSONArray(users);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    String userName = json.optString("username");
                    String password1 = json.optString("password");
                    NamedValue uAccount = new NamedValue();
                    uAccount.key = userName;
                    uAccount.value = password1;
                    listAccount.add(uAccount);
                }
                // A known username keeps its position and only gets the new password; a new one
                // goes to index 0, so the newest is first. Example: stored [a, b], saving c gives
                // [c, a, b]; saving b again gives [a, b] with b's password replaced.
                NamedValue userMatch = null;
                for (int i = 0; i < listAccount.size(); i++) {
                    NamedValue un = listAccount.get(i);
                    // un.key comes from optString, which yields "" rather than null for a missing
                    // key, so this comparison cannot throw on stored entries.
                    if (un.key.equals(username)) {
                        userMatch = un;
                        break;
                    }
                }
                if (userMatch != null) {
                    userMatch.value = u.value;
                } else {
                    listAccount.add(0, u);
                }
            } else {
                listAccount.add(u);
            }

            JSONArray array = new JSONArray();
            for (int i = 0; i < listAccount.size(); i++) {
                NamedValue un = listAccount.get(i);
                JSONObject object = new JSONObject();
                object.put("username", un.key);
                object.put("password", un.value);
                array.put(object);
            }
            // The list holds at least one entry on every path here. It is written to both the file
            // and the preference, so either copy can seed the next save.
            if (array.length() > 0) {
                String s = array.toString();
                writeFileText(recentUserCountMark, s, "utf-8");
                saveString(context, "recent_account_string", s);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs a report about a failed domain to a fixed endpoint. It sends the media id from
     * SdkManager and the device id stored under "oaid" ("" if never saved). Both callbacks only
     * log; the caller gets no result.
     */
    public static void uploadDomainError(Context context, String failedString, String url, String statusCode, String error) {
        String deviceId = SdkUtils.getStringPref(context, "oaid", "");
        Map<String, String> params = new HashMap<String, String>();
        SdkManager obj = SdkManager.getInstance();
        params.put("media_id", obj.getMediaId());
        params.put("domain", failedString);
        params.put("domain_ip", url);
        params.put("status_code", statusCode);
        params.put("device_id", deviceId);
        params.put("error", error);
        Log.i("DyApi", "uploadDomainError =https://report.example/domains/fail_log.php params =" + params);
        DownloadCallbackAdapter callback = new DownloadCallbackAdapter() {
            @Override
            public void onFailure(String errorNo, String strMsg) {
                Log.i("DyApi", "uploadDomainError code =" + errorNo + " message=" + strMsg);
            }

            @Override
            public void onSuccess(Object o) {
                // The success payload is cast to String; any other type would throw
                // ClassCastException inside the callback.
                String result = (String) o;
                Log.i("dy_task_sdk", "请求地址返回 = " + result);
                Log.i("DyApi", "uploadDomainError result =" + result);
            }
        };
        HttpRequest request = new HttpRequest(null, null, null, null);
        request.proxy = Proxy.NO_PROXY;
        String requestUrl = UrlBuilder.buildUrl("https://report.example/domains/fail_log.php",
                getIntPref(SdkManager.getInstance().context, "en", 1));
        request.redirectInterceptor = new RedirectInterceptor();
        request.setUrl(requestUrl);
        // The chained assignment sets the request's method and keeps it in a local, because
        // client.request takes the method separately.
        HttpMethod method = request.method = HttpMethod.POST;
        addRequestParams(request, params);
        DownloadCacheHolder client = (DownloadCacheHolder) DeviceUtils.getCacheHolder();
        Objects.requireNonNull(client);
        client.request(method, request, callback);
    }

    /**
     * The buffer is sized from available(), which for a local file stream normally equals the file
     * length, and filled with a single read. On any error the buffer becomes null, the String
     * constructor then throws, and that is caught too. A missing file therefore returns null, not
     * "".
     */
    public static String readFileText(String fileName, String charsetName) {
        byte[] buffer = null;
        try {
            FileInputStream fin = new FileInputStream(fileName);
            int length = fin.available();
            buffer = new byte[length];
            fin.read(buffer);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
            buffer = null;
        }
        String res = null;
        try {
            res = new String(buffer, charsetName);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return res;
    }

    /**
     * A null or empty message is ignored. Exceptions are caught and printed, such as Toast
     * throwing when called from a thread without a Looper.
     */
    public static void showToast(final Context context, final String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color, int statusBarAlpha, boolean fitWindow) {
        // Any view tagged "TAG_ALPHA" in the decor view is hidden. The real status bar is then
        // made transparent, and a plain view tagged "TAG_COLOR" draws the colour behind it.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        View alphaView = contentView.findViewWithTag("TAG_ALPHA");
        if (alphaView != null) {
            alphaView.setVisibility(View.GONE);
        }
        setTransparentStatusBar(activity);
        // fitWindow chooses between the decor view and the content container. The tag lookup below
        // searches only the chosen parent, so a repeat call with the same fitWindow reuses the
        // existing coloured view instead of adding another.
        ViewGroup parent = fitWindow ? (ViewGroup) activity.getWindow().getDecorView() : (ViewGroup) activity.findViewById(android.R.id.content);
        View fakeStatusBarView = parent.findViewWithTag("TAG_COLOR");
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.getVisibility() == View.GONE) {
                fakeStatusBarView.setVisibility(View.VISIBLE);
            }
            fakeStatusBarView.setBackgroundColor(applyAlpha(color, statusBarAlpha));
        } else {
            // The height comes from the system "status_bar_height" dimension, so the fake bar
            // matches the real one on each device.
            int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            View statusBarView = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(applyAlpha(color, statusBarAlpha));
            statusBarView.setTag("TAG_COLOR");
            // The new view is appended as the parent's last child.
            parent.addView(statusBarView);
        }

    }

    /**
     * Removes every entry whose key equals username, duplicates included, and rewrites only the
     * mark file, not the preference. Removing the last account writes "[]". That is not empty to
     * TextUtils.isEmpty, so saveAccount will then read the file, not fall back to the preference.
     */
    public static void removeAccount(Context context, String username) {
        try {
            List<NamedValue> listAccount = loadAccounts(context);
            Iterator<NamedValue> iterator = listAccount.iterator();
            while (iterator.hasNext()) {
                NamedValue un = iterator.next();
                // A null username throws here; the catch below swallows it and nothing is written.
                if (username.equals(un.key)) {
                    iterator.remove();
                }
            }
            JSONArray array = new JSONArray();
            for (int i = 0; i < listAccount.size(); i++) {
                NamedValue un = listAccount.get(i);
                JSONObject object = new JSONObject();
                object.put("username", un.key);
                object.put("password", un.value);
                array.put(object);
            }
            String s = array.toString();

            String recentUserCountMark = UrlBuilder.getSdkDir() + "game_sdk_u.mark";
            writeFileText(recentUserCountMark, s, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables JavaScript and DOM storage, fixes the text zoom at 100 and turns off zoom controls.
     * It fits pages to the viewport width and always loads from the network because of
     * LOAD_NO_CACHE.
     */
    public static void setupWebSettings(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setBuiltInZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(false);
        ws.setDomStorageEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setTextZoom(100);
        // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http sub-resources.
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        SdkManager obj = SdkManager.getInstance();
        // Remote debugging of WebView contents is switched on only when the SDK's debug flag is
        // set. The flag is process-wide, so it affects every WebView in the app.
        if (obj.debug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * A null map adds nothing. Each entry is added with the two extra arguments of addParam left
     * null.
     */
    public static void addRequestParams(HttpRequest request, Map<String, String> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                request.addParam(key, params.get(key), null, null);
            }
        }
    }

    /**
     * Same URL and proxy setup as uploadDomainError, but no method is set on the request and it
     * goes through client.send instead of client.request.
     */
    public static void sendRequest(String url, Map<String, String> params, DownloadCallbackAdapter callback) {
        HttpRequest request = new HttpRequest(null, null, null, null);
        request.proxy = Proxy.NO_PROXY;
        int lang = getIntPref(SdkManager.getInstance().context, "en", 1);
        request.setUrl(UrlBuilder.buildUrl(url, lang));
        addRequestParams(request, params);
        request.redirectInterceptor = new RedirectInterceptor();
        final DownloadCacheHolder client = (DownloadCacheHolder) DeviceUtils.getCacheHolder();
        client.send(request, callback);
    }

    /**
     * commit() writes to disk synchronously before returning; its success flag is not checked.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("dy_ad_config", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * getRealSize reports the full display, including areas used by system bars such as the
     * navigation bar, not just the app window.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * True when PackageManager can resolve the package; a null or empty name returns false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return SdkUtils.getPackageInfo(context, packageName) != null;
    }

    /**
     * Collects up to six identifiers from different TelephonyManager calls and skips null or empty
     * ones. A HashSet removes duplicates, so equal values from different calls appear once. Keys
     * "1", "2", … follow the set's iteration order, not the call order. The set holds at most six
     * values, so those keys never reach "7", which is reserved for the oaid preference. On any
     * JSON error the result is "".
     */
    public static String getDeviceIdsJson(Context context) {
        String ids = "";
        try {
            String deviceId1 = getImei(context, 0);
            String deviceId2 = getImei(context, 1);
            String meid1 = getDeviceIdForSlot(context, 0);
            String meid2 = getDeviceIdForSlot(context, 1);
            String imei = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without phone-state permission this throws SecurityException; it is caught and
                // the value stays "".
                imei = tm.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
                imei = "";
            }
            String imei1 = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getImei exists only from API 26, so older devices leave this value empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei1 = tm.getImei();
                }
            } catch (Exception e) {
                e.printStackTrace();
                imei1 = "";
            }
            HashSet<String> sets = new HashSet<String>();
            if (!TextUtils.isEmpty(deviceId1)) {
                sets.add(deviceId1);
            }
            if (!TextUtils.isEmpty(deviceId2)) {
                sets.add(deviceId2);
            }
            if (!TextUtils.isEmpty(meid1)) {
                sets.add(meid1);
            }
            if (!TextUtils.isEmpty(meid2)) {
                sets.add(meid2);
            }
            if (!TextUtils.isEmpty(imei)) {
                sets.add(imei);
            }
            if (!TextUtils.isEmpty(imei1)) {
                sets.add(imei1);
            }
            JSONObject obj = new JSONObject();
            int i = 0;
            for (String id : sets) {
                i++;
                obj.put(String.valueOf(i), id);
            }

            String oaid = getStringPref(context, "oaid", "");
            if (!TextUtils.isEmpty(oaid)) {
                obj.put("7", oaid);
            }
            ids = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;

    }


    /**
     * An empty or null charset falls back to UTF-8. The stream is read in 1024-char chunks until
     * read returns -1. It is never closed here, so the caller still owns it.
     */
    public static String readStream(InputStream is, String charsetName) throws IOException {
        if (TextUtils.isEmpty(charsetName)) {
            charsetName = "UTF-8";
        }
        if (!(is instanceof BufferedInputStream)) {
            is = new BufferedInputStream(is);
        }
        Reader reader = new InputStreamReader(is, charsetName);
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        while (true) {
            int len = reader.read(buf);
            if (len < 0) {
                break;
            }
            sb.append(buf, 0, len);
        }
        return sb.toString();
    }

    /**
     * Only ApiException carries a code; null and every other throwable map to "-100".
     */
    public static String getErrorCode2(Throwable t) {
        if (t == null) {
            return "-100";
        } else if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            return apiException.getErrorCode() + "";
        } else {
            return "-100";
        }
    }

    /**
     * Null maps to a fixed fallback text. Other throwables return getMessage, which can itself be
     * null.
     */
    public static String getErrorMessage(Throwable t) {
        if (t == null) {
            return "其他错误";
        } else if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            return apiException.getMessage();
        } else {
            return t.getMessage();
        }
    }

    /**
     * 是否为任务页地址
     */
    public static boolean isTaskUrl(String url) {
        boolean isTask = false;
        try {
            if (url.contains("adhost.example") && url.contains("tasks")) {
                isTask = true;
            }
            return isTask;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences("dy_ad_config", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }


    /**
     * The outer catch covers content.getBytes, for example a null content or an unknown charset;
     * the inner one covers opening and writing. The file is replaced, not appended to, and its
     * parent directory must already exist.
     */
    public static boolean writeFileText(String fileName, String content, String charset) {
        boolean isSucc = false;
        try {
            byte[] bytes = content.getBytes(charset);
            try {
                FileOutputStream fout = new FileOutputStream(fileName);
                fout.write(bytes);
                fout.close();
                isSucc = true;
            } catch (Exception e) {
                e.printStackTrace();
                isSucc = false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            isSucc = false;
        }
        return isSucc;
    }

    public static int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        int px = (int) (dp * scale + 0.5f);  // +0.5 四舍五入之用. 等同于Math.round dp.转px  +0.5是为了可以四舍五入进行转换
        return px;
    }

    public static String getBaseUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            String protocol = url.getProtocol();
            String host = url.getHost();
            String baseUrl = protocol + "://" + host;
            return baseUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析data jsonArray对象
     */
    public static JSONArray parseDataArray(String response) {
        // Never returns null. A missing "data" key, a "data" value that is not an array, or
        // unparseable text all give an empty array.
        JSONArray dataAry = null;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.optJSONArray("data");
            if (array == null) {
                array = new JSONArray();
            }
            dataAry = array;
        } catch (JSONException e) {
            e.printStackTrace();
            dataAry = new JSONArray();
        }
        return dataAry;
    }

    public static boolean isResponseSuccess(String jsonParams) {
        try {
            JSONObject response = new JSONObject(jsonParams);
            // optString turns numbers into text, so {"status":0} and {"status_code":200} both
            // pass. Either field alone is enough. Invalid JSON falls through to false.
            return "0".equals(response.optString("status")) || "200".equals(response.optString("status_code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void saveString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("dy_ad_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * The file must exist, and PackageManager must be able to read package info from it as an
     * archive. A corrupt or partial download returns false.
     */
    public static boolean isValidApk(Context context, String filePath) {
        boolean isValid = false;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            PackageInfo info = context.getPackageManager().
                    getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * An empty name returns null before any lookup. A package that is not installed, or any other
     * error from the lookup, also returns null.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }

        return info;
    }

    /**
     * Thresholds are 1024, 1024² and 1024³ bytes. The "#.00" pattern always prints two decimals
     * and no leading zero below 1. Examples: 512 gives "512.00B", 1536 gives "1.50KB", 0 gives
     * ".00B". Negative sizes fall into the byte branch.
     */
    public static String formatFileSize(long fileS) {
        String fileSizeString = "未知";
        try {
            DecimalFormat df = new DecimalFormat("#.00");
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return fileSizeString;
        }
        return fileSizeString;
    }

    /**
     * Zero returns the colour unchanged. Otherwise each channel is scaled by 1 − alpha/255 and
     * rounded, which darkens toward black; the input's own alpha is dropped and the result is
     * opaque. Example: 0x3366CC with alpha 51 gives factor 0.8, so red 51→41, green 102→82, blue
     * 204→163. Alpha 255 gives black.
     */
    public static int applyAlpha(int color, int statusBarAlpha) {
        if (statusBarAlpha == 0) {
            return color;
        }
        float alpha = statusBarAlpha * 1.0f / 255;
        float alpha1 = 1 - alpha;
        int red = (int) ((color >> 16 & 0xFF) * alpha1 + 0.5);
        int green = (int) ((color >> 8 & 0xFF) * alpha1 + 0.5);
        int blue = (int) ((color & 0x000000FF) * alpha1 + 0.5);
        return Color.argb(0xff, red, green, blue);
    }

    /**
     * Uses the per-slot getDeviceId from API 23. Older versions and any exception give "", though
     * the platform call itself may return null.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceIdForSlot(Context context, int slotIndex) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return tm.getDeviceId(slotIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the per-slot getImei from API 26. Older versions and any exception give "", though the
     * platform call itself may return null.
     */
    public static String getImei(Context context, int slotIndex) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return tm.getImei(slotIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads an int from the SDK's preferences file.
     */
    public static int getIntPref(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences("dy_ad_config", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Reads a string from the SDK's preferences file.
     */
    public static String getStringPref(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences("dy_ad_config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Stores an int in the SDK's preferences file, written synchronously by commit().
     */
    public static void saveInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("dy_ad_config", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Reads only the mark file, with no fallback to the preference. A missing file gives an empty
     * list. If element i is not a JSON object, j is null and optString throws; the catch then
     * returns the entries before i.
     */
    public static List<NamedValue> loadAccounts(Context context) {
        List<NamedValue> ret = new ArrayList<>();
        try {
            String recentUserCountMark = UrlBuilder.getSdkDir() + "game_sdk_u.mark";
            String users = readFileText(recentUserCountMark, "utf-8");
            if (!TextUtils.isEmpty(users)) {
                JSONArray array = new JSONArray(users);
                int len = array.length();

                for (int i = 0; i < len; i++) {
                    JSONObject j = array.optJSONObject(i);
                    String username = j.optString("username");
                    String pwd = j.optString("password");
                    NamedValue value = new NamedValue();
                    value.key = username;
                    value.value = pwd;
                    ret.add(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. The
     * layout flags let content extend under the status bar, which the fake coloured view then
     * fills.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int systemDisplayFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(systemDisplayFlag);
        window.setStatusBarColor(0x00000000);
    }


    /**
     * Posts a JsEvalRunnable built from the WebView and the given string to the view's UI-thread
     * queue, so callers on any thread can use it. The string is passed on exactly as given.
     */
    public static void evaluateJs(WebView mWebView, String functionName) {
        try {
            String js = functionName;
            Runnable js1 = new JsEvalRunnable(mWebView, js);
            mWebView.post(js1);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
