/*
 * Provides the OAID certificate as text, reading a cached .pem file from the app's files directory
 * or downloading a new one when none exists, no end date is stored, that date has passed, or a
 * refresh is forced. A download asks the server for the certificate config, saves its end_time,
 * clears the folder and fetches the file; CertDownloadListener and CertFileCallback carry the
 * saved file back into readPemFile.
 */
package app.oaid;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.mvp.presenter.ServicePresenter;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.net.core.FileUtils;
import app.net.core.HexUtil;
import app.net.core.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CertLoader {

    /**
     * Inner presenter that only hands its result callback to ServicePresenter; downloadCert reads
     * its service and CertResponseHandler reads its view.
     */
    public class CertRequest extends ServicePresenter<app.base.net.ResultCallback<JSONObject>> {
        public CertRequest(app.base.net.ResultCallback<JSONObject> resultCallback) {
            super(resultCallback);
        }
    }

    public final Context context;

    public CertLoader(Context context) {
        this.context = context;
    }

    public final void downloadCert(ResultCallback<File> callback, String filePath) {
        CertRequest request = new CertRequest(new app.base.net.ResultCallback() {

            @Override
            public void release() {
                LogUtils.info(LogUtils.tag, "正在下载OAID证书....");
            }

            @Override
            public void onSuccess(Object obj) {
                JSONObject result = (JSONObject) obj;
                // A null config leaves the callback uncalled, as does the empty onFailure below on
                // a server error.
                if (result != null) {
                    // Saved before the download so the next loadCert can compare this end date
                    // with the current time.
                    AppUtils.putSharedPreference(context, "OAID_CERT_EXPIRED_TIME", result.getString("end_time"));
                    // 清空文件夹内所有的文件
                    File file = new File(filePath);
                    String fp = file.getAbsolutePath();
                    // Clearing first keeps an older .pem from being picked up ahead of the new one
                    // by loadCert's scan.
                    FileUtils.deleteFiles(HexUtil.isBlank(fp) ? null : new File(fp));
                    // 判断文件夹是否存在
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    AppUtils.downloadFile(result.getString("url"), filePath, new CertDownloadListener(callback));
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
            }
        });

        // Without a service the config request is never sent and the callback never fires.
        Object service = request.service;
        if (service != null) {
            AppUtils.subscribe(((V2ServiceApi) service).getOAIDCertConfig(context.getPackageName()), new CertResponseHandler(request));
        }
    }

    public void loadCert(boolean clearCert, ResultCallback<String> callback) {
        String filePath = context.getFilesDir().getAbsolutePath() + "/cert";
        CertFileCallback fallback = new CertFileCallback(this, callback);

        // 判断文件夹是否存在
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        File pem = null;
        File[] files = file.listFiles();
        // listFiles returns null when the path cannot be listed; that is treated as an empty
        // folder, so the certificate is downloaded. Only the first .pem in listing order is used.
        if (files == null) {
            files = new File[0];
        }
        for (File f : files) {
            if (f.getName().endsWith(".pem")) {
                pem = f;
                break;
            }
        }

        if (pem == null) {
            Log.d("CertLoader", "initCert: 文件不存在");
            downloadCert(fallback, filePath);
            return;
        }

        String s = (String) AppUtils.getSharedPreference(context, "OAID_CERT_EXPIRED_TIME", "");
        if ("".equals(s)) {
            Log.d("CertLoader", "initCert: expiredTime==null");
            downloadCert(fallback, filePath);
            return;
        }

        // The stored end date is parsed with the yyyy-MM-dd pattern; from the moment the current
        // time reaches that parsed instant, the cached file is replaced.
        long time = DateUtils.parsePattern("yyyy-MM-dd", s).getTime();
        if (System.currentTimeMillis() >= time) {
            Log.d("CertLoader", "initCert: 时间过期");
            downloadCert(fallback, filePath);
            return;
        }

        // Checked only after the cache is found valid, so a forced refresh takes the same download
        // path as a missing or expired certificate.
        if (clearCert) {
            Log.d("CertLoader", "initCert: 强制更新证书");
            downloadCert(fallback, filePath);
            return;
        }

        readPemFile(pem, callback);
    }

    /**
     * Appends a newline after each line, so CRLF files come back with plain newline endings and
     * non-empty text always ends in a newline; bytes are decoded with the platform default
     * charset.
     */
    public final void readPemFile(File pemFile, ResultCallback<String> callback) {
        try {
            FileInputStream fis = new FileInputStream(pemFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
            callback.onResult(sb.toString());
        } catch (IOException e) {
            // Any read failure, including a missing file, reaches the callback as an empty string
            // rather than as an error.
            Log.e("CertLoader", "loadPemFromAssetFile failed");
            callback.onResult("");
        }
    }
}
