/*
 * Runnable that cancels a running download. It looks up the request that DownloadManager stores
 * under the url of a DownloadInfo built from the same url and package name. It then cancels that
 * request and removes its entry. Nothing happens when no request, or a null one, is stored.
 */
package game.bridge;

import app.task.sdk.base.common.callback.Cancelable;
import app.task.sdk.core.download.DownloadInfo;
import app.download.task.DownloadManager;

public class PauseDownloadTask implements Runnable {

    public final String url;
    public final String packageName;

    public PauseDownloadTask(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        DownloadInfo task = DownloadInfo.create(url, packageName);
        DownloadManager singleton = DownloadManager.getInstance();
        if (singleton.requests.containsKey(task.url)) {
            Cancelable request = singleton.requests.get(task.url);
            if (request != null) {
                request.cancel();
                singleton.requests.remove(task.url);
            }
        }
    }
}
