/*
 * Creates an OSS client for a fixed endpoint whose credentials come from an OssCredentialProvider
 * given this holder. It also builds object key prefixes for upload categories, choosing a release
 * or test folder from the stored host.
 */
package app.oaid;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;

import app.helper.PrefUtils;
import app.feedback.presenter.ViewPresenter;
import app.util.TextHelper;

public class OssClientHolder {

    /**
     * The format call only prefixes the bare endpoint host with the https scheme.
     */
    public static final String ENDPOINT = String.format("https://%s", "oss-cn-beijing.aliyuncs.com");

    public Context context;

    public ViewPresenter tokenTask;

    public OSSClient ossClient;

    public OssClientHolder(Context context) {
        this.context = context;

        // The provider must exist before the client because the OSSClient constructor takes it; it
        // receives this holder rather than the context.
        OssCredentialProvider credentialProvider = new OssCredentialProvider(this);
        this.ossClient = new OSSClient(this.context, ENDPOINT, credentialProvider);
    }

    public static String buildImagePath(OssPath path) {
        String host = PrefUtils.getHost();
        // Production hosts upload to the release folder, every other host to the test folder
        switch (host) {
            case "https://pre.app-host.example/":
            case "https://gateway.app-host.example/":
                // For example, a listed host with PORTRAIT gives "imgV4/release/portrait", while
                // any unlisted host gives "imgV4/test/portrait".
                return TextHelper.stringToBuilder("imgV4/release/").append(path.getPath()).toString();
            default:
                return TextHelper.stringToBuilder("imgV4/test/").append(path.getPath()).toString();
        }
    }

    public enum OssPath {
        FEEDBACK("feedback"),
        PORTRAIT("portrait"),
        VIDEO("videos"),
        REPORT("report"),
        EXAMINE("examine"),
        TASK("task"),
        TASK_SUBMIT("taskSubmit");

        /**
         * Holds the folder name placed after the release or test prefix; note VIDEO maps to
         * "videos".
         */
        private String path;

        OssPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
