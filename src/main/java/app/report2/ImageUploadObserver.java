/*
 * First stage of a report upload. Each image URL from the upload stream is appended to the payload
 * and shown as progress over the image count. On completion it either starts the video upload with
 * a VideoUploadObserver, which reads this object's fields, or submits the report at once when
 * there are no videos. Image upload errors reach the view as code 202.
 */
package app.report2;

import com.luck.picture.lib.entity.LocalMedia;
import com.zx.core.code.dialog.AA_TipOffDialog;

import app.net.core.AppUtils;
import app.oaid.OssClientHolder;
import app.util.MediaUploadKt;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadObserver implements Observer<String> {

    //放置上传的举报信息
    public final AA_TipOffDialog.ReportPayload payload;
    //上传的图片列表
    public final List<LocalMedia> images;
    //上传的视频列表
    public final List<LocalMedia> videos;
    //被举报人id
    public final String userId;
    //举报类型
    public final int type;
    //举报业务Id
    public final String reportId;
    //是否封号
    public final Boolean banUser;

    /**
     * Also read by VideoUploadObserver, together with payload, videos and the report fields.
     */
    public final ReportPresenter presenter;

    public ImageUploadObserver(ReportPresenter presenter, AA_TipOffDialog.ReportPayload payload, List<LocalMedia> images, List<LocalMedia> videos, String userId, int type, String reportId, Boolean banUser) {
        this.presenter = presenter;
        this.payload = payload;
        this.images = images;
        this.videos = videos;
        this.userId = userId;
        this.type = type;
        this.reportId = reportId;
        this.banUser = banUser;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String image) {
        if (payload.getUrls() == null) {
            payload.setUrls(new ArrayList<>());
        }
        payload.getUrls().add(image);
        if (null != presenter.view) {
            // Progress counts only images; for example, the third of four URLs reports (4, 3).
            presenter.view.showUploadProgress(images.size(), payload.getUrls().size());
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
        // A null or empty video list skips the second stage, so two images and no videos go
        // straight to submitReport.
        if (videos != null && videos.size() > 0) {
            VideoUploadObserver complaintAndResumeObserver = new VideoUploadObserver(this);
            MediaUploadKt.uploadMediaFiles(videos, false, OssClientHolder.OssPath.VIDEO, complaintAndResumeObserver);
        } else {
            //提交举报
            ReportPresenter.submitReport(presenter, payload, userId, type, reportId, banUser);
        }
    }
}
