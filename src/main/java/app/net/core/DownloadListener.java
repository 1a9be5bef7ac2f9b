package app.net.core;

/** Progress and outcome of {@link AppUtils#downloadFile}. */
public interface DownloadListener {
    void onProgress(long total, long current);

    void onFailure(String url);

    void onSuccess(String filePath);
}
