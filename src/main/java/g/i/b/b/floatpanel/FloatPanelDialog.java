/*
 * Full-screen dialog holding a WebView panel. onCreate sizes the window and positions the panel by
 * orientation, loads the "ball" page, and wires progress, page and dismiss handlers. Pages call
 * back through a JsBridge registered as "dyhelper" to close the panel, open a link or app, or
 * start a package download. Download progress is pushed back into the page through runJavascript.
 */
package g.i.b.b.floatpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;

import org.json.JSONObject;

import nav.web.page.url.UrlBuilder;
import com.yjhb.android.feibang.R;
import app.download.task.DownloadCallback;
import app.download.task.DownloadManager;
import app.download.task.DownloadTask;
import sdk.tasks.helper.core.util.HelperUtils;

public class FloatPanelDialog extends BaseDialog {

    /**
     * WebView, layouts, progress bar and icon are null until onCreate has run, so nothing may
     * touch them earlier.
     */
    public WebView webView;
    public View parentLayout;
    public View rootLayout;
    /**
     * The same Activity is also passed to BaseDialog as activity, so hostActivity and activity
     * point to one object.
     */
    public Activity hostActivity;
    public ProgressBar progressBar;
    public ImageView loadingIcon;

    public FloatPanelDialog(Activity ownerActivity) {
        super(ownerActivity);
        hostActivity = ownerActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dy_helper_float_panel_layout);
        // The window is stretched to the full screen size before content layout, and a colourless
        // ColorDrawable makes its background transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = HelperUtils.getScreenWidth(getContext());
        lp.height = HelperUtils.getScreenHeight(getContext());
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        webView = findViewById(R.id.dy_web_view);
        rootLayout = findViewById(R.id.dy_root_layout);
        parentLayout = findViewById(R.id.dy_parent_layout);
        progressBar = findViewById(R.id.dy_progress_bar);
        loadingIcon = findViewById(R.id.dy_helper_loading_iv);
        HelperUtils.setupWebSettings(webView);

        // The page reaches the JsBridge methods under the JavaScript name dyhelper.
        webView.addJavascriptInterface(new JsBridge(), "dyhelper");

        // 进度条颜色
        ColorDrawable colorDrawable = new ColorDrawable(0xFFFFAA00);
        // An opaque orange colour is wrapped in a ClipDrawable, so the bar's level shows only a
        // horizontal slice of it as the progress grows.
        Drawable clipDrawable = new ClipDrawable(colorDrawable, 3, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(clipDrawable);

        if (parentLayout != null) {
            // The cast fails if parentLayout is not inside a RelativeLayout; the outer catch then
            // leaves the layout as inflated.
            try {
                int newOrientation = activity.getResources().getConfiguration().orientation;
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
                int margin = HelperUtils.dpToPx(getContext(), 14.0F);
                // In landscape the panel takes 4/7 of the screen width along the left edge; for
                // example, a 2100 px wide screen gives 1200 px.
                if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lp2.width = HelperUtils.getScreenWidth(getContext()) * 4 / 7;
                    lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp2.topMargin = margin;
                    lp2.bottomMargin = margin;
                    lp2.leftMargin = margin;
                    lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    webView.getSettings().setTextZoom(120);
                } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp2.height = HelperUtils.getScreenHeight(getContext()) * 4 / 7;
                    lp2.leftMargin = margin;
                    lp2.rightMargin = margin;
                    Context context = getContext();
                    int statusBarHeight;
                    try {
                        Resources resources = context.getResources();
                        // If the status_bar_height resource is missing, getIdentifier returns 0
                        // and the lookup throws, so the catch falls back to 20 dp.
                        statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height",
                                "dimen", "android"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        statusBarHeight = HelperUtils.dpToPx(context, 20.0F);
                    }
                    // The bottom margin adds the status bar height to the 14 dp margin, so the
                    // panel sits above that strip.
                    lp2.bottomMargin = margin + statusBarHeight;
                    lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    webView.getSettings().setTextZoom(120);
                }
                parentLayout.setLayoutParams(lp2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String pageUrl = UrlBuilder.buildUrl(getContext(), "ball");
        // A from_source parameter is joined with "&" onto the URL the builder returns.
        pageUrl = pageUrl.concat("&from_source=dy_task_sdk");

        webView.loadUrl(pageUrl);

        // 事件处理
        rootLayout.setOnClickListener(new DismissClickListener(this));
        // The chrome client drives progressBar, which must already be assigned above.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new PanelWebViewClient(this));
    }

    /**
     * Runs script in the page with no result callback, so any return value is dropped.
     */
    public void runJavascript(String script) {
        webView.evaluateJavascript("javascript:" + script, null);
    }

    /**
     * Methods here are called by the WebView from JavaScript off the UI thread, so launchApp and
     * download post their work to hostActivity's UI thread. Dialog.dismiss may be called from any
     * thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void close() {
            // 网页主动关闭面板
            dismiss();
        }

        @JavascriptInterface
        public void launchApp(final String target) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(target)) {
                        dismiss();
                        activity.finish();
                        return;
                    }

                    try {
                        if (target.contains("://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                            activity.startActivity(intent);
                        } else {
                            Context context = activity;
                            try {
                                // getLaunchIntentForPackage gives null for a package with no
                                // launcher entry; setFlags then throws, and the catch just logs
                                // it.
                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(target);
                                // The flags start the app in its own task, bring an existing one
                                // to the front and reset it if needed.
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(launchIntent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void download(final String json) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadTask downloadTask = null;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        downloadTask = new DownloadTask();
                        downloadTask.url = jsonObject.optString("package_url");
                        downloadTask.packageName = jsonObject.optString("package_name");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        downloadTask = null;
                    }
                    if (downloadTask == null) {
                        HelperUtils.showToast(getContext(), "JSON格式解析失败");
                        return;
                    }

                    final DownloadTask finalTask = downloadTask;
                    DownloadManager.getInstance().startDownload(getContext(), downloadTask, new DownloadCallback() {
                        @Override
                        public void onSuccess(File file) {
                            // Success is reported to the page as 100 percent through the same
                            // onProgress call. For example, url "a" gives onProgress('a', 100).
                            String state = String.format("onProgress('%s', %d)", finalTask.url, 100);
                            runJavascript(state);
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            // Failures only show a toast and are not passed to the page.
                            HelperUtils.showToast(getContext(), msg);
                        }

                        @Override
                        public void onProgress(int progress, long currentLength, long totalLength, long speed) {
                            // Each progress update calls the page's onProgress with the URL in
                            // single quotes and the integer percentage.
                            String state = String.format("onProgress('%s', %d)", finalTask.url, progress);
                            runJavascript(state);
                        }
                    });
                }
            });
        }
    }
}
