/*
 * Uploads images for a second-audit request and then submits it. Each uploaded image URL arrives
 * through onNext, is appended to the payload's URL list and is reported as progress. Once the
 * stream completes, the reason text and URL list are sent to applySecondAudit for reportId. An
 * upload error goes to the view as code 202 and ends that path, because RxJava delivers no
 * onComplete after onError.
 */
package app.report2;

import com.luck.picture.lib.entity.LocalMedia;
import com.zx.core.code.dialog.AA_TipOffDialog;
import com.zx.core.code.mvp.ServiceApi;

import app.request.ResponseObserver;
import app.net.core.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplySecondAuditObserver implements Observer<String> {

    public final ReportPresenter presenter;
    public final AA_TipOffDialog.ReportPayload complaint;
    public final List<LocalMedia> images;
    public final String reportId;

    public ApplySecondAuditObserver(ReportPresenter presenter, AA_TipOffDialog.ReportPayload complaint, List<LocalMedia> images, String reportId) {
        this.presenter = presenter;
        this.complaint = complaint;
        this.images = images;
        this.reportId = reportId;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String o) {
        // The list is created lazily on the first URL when the payload has none yet.
        if (complaint.getUrls() == null) {
            complaint.setUrls(new ArrayList<>());
        }
        complaint.getUrls().add(o);
        if (null != presenter.view) {
            // Total is the image count and current is the number of URLs collected so far; with 3
            // images, the second URL reports (3, 2).
            presenter.view.showUploadProgress(images.size(), complaint.getUrls().size());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != presenter.view) {
            presenter.view.onFailure(202, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        // Any exception while building or subscribing the request is reported as code -1.
        try {
            if (null != presenter.view) {
                presenter.view.showLoading();
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", reportId);
            params.put("applySecondAuditReason", complaint.getContent());
            // The URL list is passed as the list object itself, not as JSON text as the report
            // submission does.
            params.put("applySecondAuditImgs", complaint.getUrls());
            AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).applySecondAudit(params), new ResponseObserver<Object>() {
                @Override
                public void onFailure2(int code, String message) {
                    if (null != presenter.view) {
                        presenter.view.onFailure(code, message);
                    }
                }

                @Override
                public void onSuccess2(Object data) {
                    if (null != presenter.view) {
                        presenter.view.showSuccess();
                    }
                }
            });
        } catch (Exception e) {
            if (null != presenter.view) {
                presenter.view.onFailure(-1, e.getMessage());
            }
        }
    }
}
