/*
 * Starts a task check submission on the submit view. submit shows a loading text, creates an empty
 * results list and passes it with the submission values to a SubmitObserver driven by the media
 * upload helper. The check request itself starts from that observer's onComplete, and
 * TaskCheckCallback reports the outcome.
 */
package task.submit;

import app.net.callback.ResultCallback;
import app.util.MediaUploadKt;
import app.mvp.ServicePresenter;
import app.oaid.OssClientHolder;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SubmitPresenter extends ServicePresenter<SubmitView> {

  public SubmitPresenter(SubmitView view) {
    super(view);
  }

  public void submit(String taskId, final boolean flag, String remark, List<LocalMedia> mediaList,
      Boolean isApp, final ResultCallback<Boolean> callback) {
    if (view != null) {
      view.showLoading("正在提交...");
    }
    // A new list per call, so each submission sends only its own upload results.
    final List<String> results = new ArrayList<>();
    // The check request goes out from SubmitObserver.onComplete, so nothing is submitted before
    // the upload stream finishes.
    MediaUploadKt.uploadMediaFiles(mediaList, true, OssClientHolder.OssPath.EXAMINE,
        new SubmitObserver(this, results, taskId, flag, remark, isApp, callback));
  }

  @Override
  public void onRelease() {

  }
}
