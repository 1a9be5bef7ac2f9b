/*
 * Shows an ad-detail web page in a WebView and links it to native actions. onCreate reads ids from
 * the intent, sets up the WebView, exposes this activity to page scripts as "android", and checks
 * permissions; the page loads through loadAdPage, which builds a URL signed with an MD5 key, only
 * once every permission is granted. A timer reloads that URL once if the page has not finished
 * within refreshDelay, and onPageFinished cancels it. Methods marked @JavascriptInterface are
 * called by page scripts and reach the UI through runOnUiThread or webView.post, often answering
 * by running a JavaScript function. File picking flows through filePathCallback and request code
 * 100.
 */
package com.jalnolio.workwall;
import com.yjhb.android.feibang.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.workwall.common.sdk.util.AppUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 触发的广告Activity
 */

public class AdDetailActivity extends Activity {
    public RelativeLayout backLayout;
    public ImageView newsIcon;
    public WebView webView;
    public TextView titleView;
    /**
     * Filled from intent extras in onCreate; deviceId and xwDeviceId fall back to AppUtil values
     * in loadAdPage when empty, and url stays null until loadAdPage runs.
     */
    public String userId, deviceId, xwDeviceId, url, appKey, pid, authorities;
    public long adId;
    /**
     * Holds the page's pending file-chooser callback between onShowFileChooser and
     * onActivityResult; it is set back to null once answered so a callback is never answered
     * twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };
    /**
     * Built on the first denial and reused on later denials instead of creating a new dialog each
     * time.
     */
    public AlertDialog dialog;
    public List<String> pendingPermissions = new ArrayList<>();
    /**
     * Milliseconds the page may take to finish before the timer reloads it once.
     */
    public long refreshDelay = 5000;
    public Timer timer;
    /**
     * Last load percentage reported by ChromeClient; read from the timer thread to decide whether
     * a reload is needed, and reset to 0 when a page finishes.
     */
    public int progress;
    /**
     * False only until the first onResume, so appRefresh is not sent on the initial start.
     */
    public boolean resumed = false;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_list_jalnolio);
        webView = (WebView) this.findViewById(R.id.webview);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        backLayout = (RelativeLayout) this.findViewById(R.id.rl_back_jalnolio);
        newsIcon = (ImageView) this.findViewById(R.id.iv_news_jalnolio);
        pid = getIntent().getStringExtra("pid");
        appKey = getIntent().getStringExtra("appKey");
        userId = getIntent().getStringExtra("userId");
        deviceId = getIntent().getStringExtra("deviceId");
        xwDeviceId = getIntent().getStringExtra("xwdeviceid");
        adId = getIntent().getLongExtra("adid", 0);
        authorities = getIntent().getStringExtra("authorities");
        if (null != webView) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(true); // 设置允许访问文件数据
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            settings.setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓冲大小8M
            settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//https页面中的http资源仅允许图片等被动内容
            // Registers this activity under the name "android", so page scripts can call every
            // @JavascriptInterface method below.
            webView.addJavascriptInterface(this, "android");
        }
        backLayout.setOnClickListener(new BackClickListener(this));
        pendingPermissions.clear();
        // Collects only the permissions not yet granted; if the list is empty the page loads at
        // once.
        for (int index = 0; index < REQUIRED_PERMISSIONS.length; ++index) {
            if (ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[index]) !=
                    PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(REQUIRED_PERMISSIONS[index]);
            }
        }
        if (pendingPermissions.size() > 0) {
            // Requests the whole REQUIRED_PERMISSIONS array, not just the missing ones, with
            // request code 0, which onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 0);
        } else {
            loadAdPage();
        }
        newsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != webView) {
                                // Runs the page's startNews function; posting keeps the WebView
                                // call on the UI thread.
                                webView.loadUrl("javascript:startNews()");
                            }
                        }
                    });
                }
            }
        });
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Only asks for a reload while the page is still loading; the Message goes to
                // handler so the WebView is touched on the main thread rather than the Timer
                // thread.
                if (progress < 100) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        };
        if (null != timer) {
            // Starts while permissions may still be pending, in which case url is null and handler
            // cancels the timer without reloading.
            timer.schedule(task, refreshDelay, refreshDelay); //首次延时refreshDelay后执行，之后每refreshDelay执行一次
        }


    }

    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        boolean isDeny = false;
        if (requestCode == 0) {
            for (int i = 0; i < paramArrayOfInt.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED; one denied entry is enough to block
                // loading. For a request code other than 0, isDeny stays false and the page loads.
                if (paramArrayOfInt[i] == -1) {
                    isDeny = true;
                    break;
                }
            }
        }
        if (isDeny) {
            if (dialog == null) {
                dialog = new AlertDialog.Builder(this)
                        .setMessage("已禁用权限，请手动授予")
                        .setPositiveButton("设置", new SettingsClickListener(this))
                        .setNegativeButton("取消", new CancelClickListener(this))
                        .create();
            }
            dialog.show();
        } else {
            loadAdPage();
        }
    }

    /**
     * Must run after permissions are granted; it installs the clients, then builds and loads the
     * page URL.
     */
    public final void loadAdPage() {
        if (null != this.webView) {
            this.webView.setWebChromeClient(new ChromeClient());
            this.webView.setWebViewClient(new PageClient());
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = AppUtil.getDeviceId(this);
            }
            if (TextUtils.isEmpty(xwDeviceId)) {
                xwDeviceId = AppUtil.getXwDeviceId(this);
            }

            // The signature input joins pid, deviceId, the literal "2", userId and appKey in this
            // order; a null field is joined as the text "null".
            String source = pid + deviceId + "2" + userId + appKey;
            String keyCode = "";
            if (!TextUtils.isEmpty(source)) {
                try {
                    byte[] resultByte = MessageDigest.getInstance("MD5").digest(source.getBytes());
                    final int length = resultByte.length;
                    for (int i = 0; i < length; i++) {
                        // Masking with 0xFF turns the signed byte into 0..255; a byte like 0x0A
                        // gives "a", which is padded to "0a", so the 16 digest bytes always yield
                        // 32 hex characters.
                        String tmp = Integer.toHexString(resultByte[i] & 0XFF);
                        if (tmp.length() == 1) {
                            tmp = "0" + tmp;
                        }
                        keyCode += tmp;
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            keyCode = keyCode.toLowerCase();
            url = "https://sdkapi.adwall.example/Pages/IntegralWall/IW_Awall_addetail.aspx?ptype=2&pid=" + pid + "&userid=" + userId + "&deviceid=" + deviceId +
                    "&xwdeviceid=" + xwDeviceId + "&adid=" + adId + "&keycode=" + keyCode;
            // Kept in url so handler can reload the same address when the timer fires.
            this.webView.loadUrl(url);
            Log.d("adwall", url);
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView paramWebView, int paramInt) {
            // Saves the load percentage for the timer task, which skips reloading once it reaches
            // 100.
            progress = paramInt;
            super.onProgressChanged(paramWebView, paramInt);
        }

        @Override
        public void onReceivedTitle(WebView view, String paramString) {
            super.onReceivedTitle(view, paramString);
            if (paramString != null) {
                String url = view.getUrl();
                // When a page has no title of its own, the WebView may report part of the URL as
                // the title; such values are skipped so only real titles reach titleView.
                if (!url.contains(paramString)) {
                    titleView.setText(paramString);
                }
            }
        }

        // For Lollipop 5.0+ Devices
        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Answers any earlier unanswered request with null so the page is released before the
            // new callback replaces it.
            if (AdDetailActivity.this.filePathCallback != null) {
                AdDetailActivity.this.filePathCallback.onReceiveValue(null);
                AdDetailActivity.this.filePathCallback = null;
            }
            AdDetailActivity.this.filePathCallback = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                // With no app able to pick files, the callback is dropped and false is returned to
                // tell the WebView the chooser did not open.
                AdDetailActivity.this.filePathCallback = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (AdDetailActivity.this.filePathCallback == null) {
                return;
            }
            // parseResult turns the chooser's result code and intent into URIs, or null on cancel,
            // which is passed back to the page.
            AdDetailActivity.this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            AdDetailActivity.this.filePathCallback = null;
        }
    }

    public class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView paramWebView, String paramString) {


            super.onPageFinished(paramWebView, paramString);
            // A finished load makes the retry timer unnecessary, so it is stopped and dropped;
            // handler and onDestroy check for null before using it.
            if (null != timer) {
                timer.cancel();
                if (null != timer) {
                    timer.purge();
                }
                timer = null;
            }
            progress = 0;
        }

        @Override
        public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
            super.onPageStarted(paramWebView, paramString, paramBitmap);
        }

        @Override
        public void onReceivedSslError(WebView paramWebView,
                                       SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
            // Cancelling stops any page whose certificate check fails from loading.
            paramSslErrorHandler.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only later resumes, such as returning from an app or browser opened by the page, ask the
        // page to refresh itself through appRefresh.
        if (resumed) {
            if (null != webView) {
                webView.loadUrl("javascript:appRefresh()");
            }
        }
        resumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the WebView and sets the field to null; the posted Runnables check for
        // null before using it.
        if (null != webView) {
            webView.stopLoading();
            //清除历史记录
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        if (null != timer) {
            timer.cancel();
            if (null != timer) {
                timer.purge();
            }
            timer = null;
        }
    }

    /**
     * JS调用
     */
    @JavascriptInterface
    public void ShowNews(final String value) {
        Log.d("ShowNews", value + "");
        runOnUiThread(new Runnable() {
            public void run() {
                // Only the value "1" shows the news icon; empty, null or any other value hides it.
                if (TextUtils.isEmpty(value)) {
                    newsIcon.setVisibility(View.GONE);
                } else if ("1".equals(value)) {
                    newsIcon.setVisibility(View.VISIBLE);
                } else {
                    newsIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    //检测应用是否安装
    @JavascriptInterface
    public void CheckInstall(final String packageName) {
        Log.i("CheckInstall:", packageName + "...");

        // The answer goes back as CheckInstall_Return(1) when the package is installed and
        // CheckInstall_Return(0) when not, posted to the UI thread because this method runs on a
        // WebView thread.
        if (AppUtil.isAppInstalled(this, packageName)) {
            if (null != webView) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != webView) {
                            webView.loadUrl("javascript:CheckInstall_Return(1)");
                        }
                        Log.i("CheckInstall:", packageName + "...1");
                    }
                });

            }
        } else {
            if (null != webView) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != webView) {
                            webView.loadUrl("javascript:CheckInstall_Return(0)");
                        }
                        Log.i("CheckInstall:", packageName + "...2");
                    }
                });
            }
        }
    }

    //运行应用
    @JavascriptInterface
    public void AwallOpen(final String packageName) {
        try {
            // Any exception from looking up or launching the package's launch intent is caught and
            // shown as a not-installed toast.
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "没有安装", Toast.LENGTH_SHORT).show();
        }

    }

    //下载应用
    @JavascriptInterface
    public void AwallDownLoad(final String packageName) {
        Log.i("open:", packageName + "...");
        Intent in = new Intent();
        in.setAction("android.intent.action.VIEW");
        // The argument is treated as a download address and opened with a VIEW intent; nothing
        // catches a failure to resolve it.
        in.setData(Uri.parse(packageName));//这里是apk下载地址。
        startActivity(in);
    }

    //打开浏览器
    @JavascriptInterface
    public void openBrowser(final String packageName) {
        // The argument is a URL opened with a VIEW intent, so the system chooses the app that
        // handles it.
        Intent in = new Intent();
        in.setAction("android.intent.action.VIEW");
        in.setData(Uri.parse(packageName));
        startActivity(in);
    }

    /**
     * Created on the main thread, so messages sent by the Timer thread are handled there.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 means the page was still loading after refreshDelay; the timer is
            // cancelled first, so at most one reload happens.
            if (msg.what == 1) {
                if (null != timer) {
                    timer.cancel();
                    if (null != timer) {
                        timer.purge();
                    }
                    timer = null;
                }
                if (null != webView && !TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
            super.handleMessage(msg);

        }

    };


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back moves through WebView history while there is any; only with no history left
                // does the key fall through to tear down and leave.
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                break;
        }
        // Keys other than back are passed on unchanged.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same teardown as onDestroy, done before the default back handling closes the activity.
        if (null != webView) {
            webView.stopLoading();
            //清除历史记录
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        if (null != timer) {
            timer.cancel();
            if (null != timer) {
                timer.purge();
            }
            timer = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void startQQConversation(final String qq) {
        // Builds the chat link from the number the page passes in; it opens only when the package
        // checked below is installed, otherwise a toast asks the user to check the app.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
        if (AppUtil.isAppInstalled(this, "com.tencent.mobileqq")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(this, "请检查QQ是否可用!", Toast.LENGTH_SHORT).show();
        }

    }

    @JavascriptInterface
    public void startH5DownLoad(final String url, final String imageUrl, final String name, final String description) {
        // Passes the download details to AppUtil along with the WebView and the authorities value
        // from the intent.
        AppUtil.startH5Download(this, webView, url, imageUrl, authorities, name, description);
    }

    @JavascriptInterface
    public void popout(final String msg) {
        // Empty or null messages are ignored instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void refresh() {
        if (null != webView) {
            // The reload is posted because this method is called on a WebView thread, and the null
            // check inside covers a WebView destroyed before the post runs.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (null != webView) {
                        webView.reload();
                    }
                }
            });

        }
    }

}
