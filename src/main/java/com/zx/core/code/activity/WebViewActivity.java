/*
 * Hosts a web page, taken from the "url" intent extra, in an AgentWeb view inside content_fl, and
 * exposes a JsBridge to it as "android". onInitUI builds the controller and installs a chrome
 * client that handles progress, camera or microphone permission prompts and file inputs. A page
 * file input stores filePathCallback, showFileChooser opens either a photo dialog or the system
 * chooser, and onActivityResult answers that callback for request codes 5000 and 5005 and then
 * clears it. onMsg turns app messages into JavaScript calls, and onDestroy takes the WebView down
 * on the main thread.
 */
package com.zx.core.code.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.yjhb.android.feibang.R;
import com.zx.core.code.dialog.AA_SelectedDialog;
import com.zx.core.code.view.TitleLayout;

import app.activity.callbacks.WebViewCancelListener;
import app.activity.callbacks.WebViewCloseListener;
import app.activity.callbacks.WebViewPhotoDialogListener;
import app.activity.callbacks.WebViewUrlHandler;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.image.CommonUtilsKt;
import app.image.RealNameAuthManager;
import app.jsbridge.JsBridge;
import app.net.core.AppGlobal;
import app.net.core.FileUtils;
import app.net.core.LogUtils;
import app.net.core.MimeTypes;
import app.resource.ids.ImageOptions;
import app.util.TextHelper;
import app.base.net.NetworkApi;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IndicatorController;
import com.just.agentweb.JsInterfaceHolder;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TitleLayout titleView;

    @BindView(R.id.content_fl)
    public FrameLayout content_fl;

    /**
     * Read from the "url" and "title" intent extras in onInitUI; the page is loaded once, when the
     * controller is built.
     */
    public String url;
    public String title;

    public AgentWeb webController;

    /**
     * Defaults to true when the "isShowTitle" extra is absent; false hides the title bar.
     */
    public boolean showTitle = true;

    public final static int DEFAULT_VALUE = 0x0;

    /**
     * Pending upload callback from the page's file input, set in onShowFileChooser and set back to
     * null once onActivityResult has answered it, so a later chooser starts from a fresh callback.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitUI() {
        // The extras must be read before the controller is built, because go(url) starts loading
        // right away.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        showTitle = intent.getBooleanExtra("isShowTitle", true);

        if (!showTitle) {
            titleView.setVisibility(View.GONE);
        }

        titleView.setTitle(title);

        // -1 is MATCH_PARENT, so the web view fills content_fl in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        int color = getResources().getColor(R.color.colorPrimary);
        AgentWeb controller = AgentWeb.with(this).setAgentWebParent(content_fl, layoutParams)
                .useDefaultIndicator(color).createAgentWeb().ready().go(url);
        webController = controller;

        // expose the JS bridge to the page as "android"
        JsInterfaceHolder jsInterfaceHolder = controller.getJsInterfaceHolder();
        JsBridge jsBridge = new JsBridge(this);
        jsInterfaceHolder.addJavaObject("android", jsBridge);

        // This client is installed last, so it replaces the chrome client the controller set up
        // and must forward progress to the indicator itself.
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                IndicatorController loadProgress = webController.getIndicatorController();
                if (null != loadProgress) {
                    loadProgress.setProgress(newProgress);
                }

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                WebViewActivity.this.filePathCallback = filePathCallback;
                if (fileChooserParams != null) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    showFileChooser(acceptTypes);
                }
                return true;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // request.getResources()得到H5页面请求的权限，用户允许后将其传入grant()方法。
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.grant(request.getResources());
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        })
                        .show();
            }
        };
        // Only long presses on images open the selection dialog for the image URL. Both paths
        // return false, so the WebView's own long-press handling still runs.
        webController.getWebCreator().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = webController.getWebCreator().getWebView();
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                    return false;
                }
                String imageFromUrl = hitTestResult.getExtra();

                AppHelper.showSelectedDialog(getActivity(), imageFromUrl, ImageOptions.DEFAULT, false);
                return false;
            }
        });
        webController.getWebCreator().getWebView().setWebChromeClient(mWebChromeClient);
    }

    /**
     * Accept entries without a slash are mapped to MIME types through MimeTypes, and full MIME
     * types are kept as they are. If any type contains "image", the two-option photo dialog is
     * shown and the method returns. Otherwise, including when no types are given, the system
     * chooser opens directly.
     */
    private void showFileChooser(String[] acceptTypes) {
        ArrayList<String> acceptedTypes = new ArrayList<>();
        if (acceptTypes != null) {
            for (String type : acceptTypes) {
                if (!type.contains("/")) {
                    type = MimeTypes.getMimeType(type);
                }
                acceptedTypes.add(type);
            }
        }

        for (String type : acceptedTypes) {
            if (type.contains("image")) {
                AA_SelectedDialog dialog = new AA_SelectedDialog(WebViewActivity.this);
                TextView scan = dialog.scan;
                if (scan != null) {
                    scan.setText("相机");
                }
                TextView save = dialog.save;
                if (save != null) {
                    save.setText("图库");
                }
                // Both listeners receive this activity, and the click listener also gets the
                // resolved types.
                dialog.setOnCancelListener(new WebViewCancelListener(this));
                dialog.setOnClickListener(new WebViewPhotoDialogListener(this, acceptedTypes));
                dialog.show();
                return;
            }
        }
        startFileChooser(this, acceptedTypes);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webController != null) {
            boolean handled = webController.handleKeyEvent(keyCode, event);
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webController) {
            WebView webView = webController.getWebCreator().getWebView();
            if (webView != null) {
                // WebView timers are shared by every WebView in the process, so they are resumed
                // here to avoid leaving others paused.
                webView.resumeTimers();
            }
            // WebView calls must run on the UI thread, so the teardown is skipped on any other
            // thread.
            if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                // Loading a blank page before stopping clears the current content and scripts
                // before the view is destroyed.
                webView.loadUrl("about:blank");
                webView.stopLoading();
                if (webView.getHandler() != null) {
                    webView.getHandler().removeCallbacksAndMessages(null);
                }
                webView.removeAllViews();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    // The view is removed from its parent before destroy(), since a WebView should
                    // be detached when it is destroyed.
                    parent.removeView(webView);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
            }
        }
        RealNameAuthManager realNameAuthManager = RealNameAuthManager.INSTANCE;
        // The shared auth state is reset only when this activity is its current one, so another
        // screen's state is left alone.
        if (realNameAuthManager.getCurrentActivity() == this) {
            realNameAuthManager.resetState();
        }
    }

    @Override
    public void onRegEvent() {
        // The back arrow in the title bar goes to a close listener, not to web history.
        titleView.setBackViewClickListener(new WebViewCloseListener(this));
    }

    @Override
    public void onMsg(KeyValue msg) {
        super.onMsg(msg);
        try {
            if (webController != null) {
                String paramJson = null;
                if (null != msg.value) {
                    paramJson = JSON.toJSONString(msg.value);
                }

                CommonUtilsKt.callJsMethod(webController, msg.key, paramJson, WebViewUrlHandler.INSTANCE);
            }
        } catch (Exception ex) {
            LogUtils.logThrowable(LogUtils.tag, ex);
        }
    }

    @Override
    public NetworkApi createPresenter() {
        // This screen has no presenter.
        return null;
    }

    public static void startFileChooser(WebViewActivity activity, List<String> mimeTypes) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);

        StringBuilder sb = new StringBuilder();
        for (String type : mimeTypes) {
            sb.append(type);
            sb.append("|");
        }
        // This drops the separator after the last type.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '|') {
            sb.deleteCharAt(sb.length() - 1);
        }
        if (sb.length() < 1) {
            sb.append("*/*");
        }
        i.setType(sb.toString());
        String[] types = mimeTypes.toArray(new String[mimeTypes.size()]);
        i.putExtra(Intent.EXTRA_MIME_TYPES, types);
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        int flags = i.getFlags();
        int mask = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
        flags = flags & mask;
        if (flags != 0) {
            ClipData clipData = i.getClipData();
            if (clipData == null && i.getData() != null) {
                ClipData.Item item = new ClipData.Item(i.getData());
                clipData = new ClipData(null, types, item);
            }
            if (clipData != null) {
                chooser.setClipData(clipData);
                chooser.addFlags(flags);
            }
        }
        activity.startActivityForResult(chooser, 5000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 5000, a null result means nothing was picked, so an empty array is sent. Otherwise
        // the single picked URI is delivered.
        if (requestCode == 5000) {
            if (filePathCallback != null) {
                if (data == null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{data.getData()});
                }
                filePathCallback = null;
            }
        } else if (requestCode == 5005) {
            if (data != null && data.getExtras() != null) {
                final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // Writing the file runs on the background executor, so the UI thread does no disk
                // work.
                AppGlobal.getInstance().executors.background.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The file name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus ".jpg",
                        // so files saved in the same second share a name.
                        String fileName = TextHelper.concatThreeStrings("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
                        try {
                            File file = FileUtils.createFile(getActivity().getCacheDir().getAbsolutePath(), fileName);
                            FileUtils.saveBitmap(file.getAbsolutePath(), bitmap, true);
                            Uri localUri = FileUtils.getFileUri(getActivity(), file);
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(new Uri[]{localUri});
                            }
                        } catch (Exception ex) {
                            LogUtils.logThrowable(LogUtils.tag, ex);
                        } finally {
                            // The callback is cleared even if saving fails.
                            filePathCallback = null;
                        }

                    }
                });
            } else {
                // With no extras, an empty array is sent so the page's input call still ends.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
            }
        }
    }

    @Override
    public int getStatusBarResourceId() {
        // Gives the status bar its white color.
        return R.color.white;
    }
}
