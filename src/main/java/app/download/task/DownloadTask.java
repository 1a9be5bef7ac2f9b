/*
 * Mutable record of one download, created with its URL and package name; progress, speed, lengths
 * and status are public fields for callers to update.
 */
package app.download.task;

public class DownloadTask {

    public String packageName;

    public String url;

    public String speed;

    public int progress;

    public long currentLength;

    public long totalLength;

    //1    下载中
    //2    下载完成
    //3    下载失败
    //4    取消下载
    public int status;


    /**
     * Only url and packageName are set, so status stays 0, outside the commented 1–4 codes, until
     * a caller assigns it.
     */
    public static DownloadTask create(String url, String packageName) {
        DownloadTask task = new DownloadTask();
        task.url = url;
        task.packageName = packageName;
        return task;
    }
}
