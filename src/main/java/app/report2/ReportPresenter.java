/*
 * Drives report submission. uploadAndReport creates a payload holding the text and uploads the
 * images through ImageUploadObserver, then the videos through VideoUploadObserver if there are
 * any. Both paths end in the static submitReport, which posts the serialized payload to
 * prosecution, with ReportSuccessCallback handling the result.
 */
package app.report2;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zx.core.code.dialog.AA_TipOffDialog;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.oaid.OssClientHolder;
import app.net.core.AppUtils;
import app.util.MediaUploadKt;

import java.util.HashMap;
import java.util.List;

public class ReportPresenter extends ServicePresenter<ReportView> {
    public ReportPresenter(ReportView myView) {
        super(myView);
    }


    /**
     * images must not be null because its size is read before uploading; videos may be null or
     * empty.
     */
    public void uploadAndReport(List<LocalMedia> images, List<LocalMedia> videos, String content, String userId, int type, String reportId, Boolean banUser) {

        AA_TipOffDialog.ReportPayload complaint = new AA_TipOffDialog.ReportPayload();
        complaint.setContent(content);
        ImageUploadObserver complaintAndResumeObserver = new ImageUploadObserver(this, complaint, images, videos, userId, type, reportId, banUser);
        if (null != view) {
            // Shows zero progress against the total before any upload result arrives.
            view.showUploadProgress(images.size(), 0);
        }
        MediaUploadKt.uploadMediaFiles(images, false, OssClientHolder.OssPath.REPORT, complaintAndResumeObserver);
    }

    /**
     * Static so the upload observers can call it with the presenter they hold.
     */
    public static void submitReport(ReportPresenter presenter, AA_TipOffDialog.ReportPayload complaint, String userId, int type, String reportId, Boolean banUser) {
        try {
            if (null != presenter.view) {
                presenter.view.showLoading();
            }
            Gson gson = new Gson();
            // The whole payload, meaning the text plus the image and video URL lists, goes into
            // plaintiffContent as one JSON string.
            String complaintJson = gson.toJson(complaint);
            HashMap<String, Object> params = new HashMap<>();
            params.put("bizId", reportId);
            params.put("type", type);
            params.put("defendant", userId);
            params.put("plaintiffContent", complaintJson);
            params.put("banUser", banUser);
            AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).prosecution(params), new ReportSuccessCallback(presenter));
        } catch (Exception e) {
            if (null != presenter.view) {
                presenter.view.onFailure(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onRelease() {

    }
}
