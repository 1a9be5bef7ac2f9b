/*
 * Uploads files for a plea on an existing report and posts the plea with pleaV2. onNext collects
 * each uploaded URL into the payload's URL list. onComplete then either uploads the videos with a
 * nested observer that collects video URLs or, when there are none, goes straight to submission.
 * Both paths end in the same request, keyed by report.getId() with the serialized payload as
 * content, and both show success or forward failures. Upload errors use code 202 in the first
 * stage and 203 for videos; exceptions while building the request use -1.
 */
package app.report2;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zx.core.code.dialog.AA_TipOffDialog;
import com.zx.core.code.entity.Report;
import com.zx.core.code.mvp.ServiceApi;

import app.request.ResponseObserver;
import app.net.core.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportSubmitObserver implements Observer<String> {
    public final ReportPresenter presenter;
    public final AA_TipOffDialog.ReportPayload complaint;
    public final List<LocalMedia> images;
    public final List<LocalMedia> videos;
    /**
     * Only its id is used, sent as prosecutionId.
     */
    public final Report report;

    public ReportSubmitObserver(ReportPresenter presenter, AA_TipOffDialog.ReportPayload complaint, List<LocalMedia> images, List<LocalMedia> videos, Report report) {
        this.presenter = presenter;
        this.complaint = complaint;
        this.images = images;
        this.videos = videos;
        this.report = report;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String video) {
        // The list is created lazily on the first URL when the payload has none yet.
        if (complaint.getUrls() == null) {
            complaint.setUrls(new ArrayList<>());
        }
        complaint.getUrls().add(video);
        if (null != presenter.view) {
            // Reports the URL count against images.size(); for example, with 2 images the first
            // URL reports (2, 1).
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
        // A null or empty video list skips the second upload and submits at once through the else
        // branch.
        if (videos != null && videos.size() > 0) {
            // The nested observer reads complaint, videos, report and presenter from this object,
            // so both uploads fill the same payload.
            app.util.MediaUploadKt.uploadMediaFiles(videos, false, app.oaid.OssClientHolder.OssPath.VIDEO, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String video) {
                    if (complaint.getVideos() == null) {
                        complaint.setVideos(new ArrayList<>());
                    }
                    // Video URLs go into a list separate from the first-stage URLs, so the JSON
                    // carries both.
                    complaint.getVideos().add(video);
                    if (null != presenter.view) {
                        // Progress here counts against the video total; for example, (3, 1) after
                        // the first of three videos.
                        presenter.view.showUploadProgress(videos.size(), complaint.getVideos().size());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (null != presenter.view) {
                        // Code 203 marks a failure in the video stage, as against 202 in the first
                        // stage.
                        presenter.view.onFailure(203, e.getMessage());
                    }
                }

                @Override
                public void onComplete() {
                    try {
                        if (null != presenter.view) {
                            presenter.view.showLoading();
                        }
                        Gson gson = new Gson();
                        // Serialized only after every video URL is in, so the content holds both
                        // lists.
                        String complaintJson = gson.toJson(complaint);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("prosecutionId", report.getId());
                        params.put("content", complaintJson);
                        AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).pleaV2(params), new ResponseObserver<Object>() {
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
            });
        } else {
            // Makes the same request as the video path, but directly, when no videos were given;
            // the payload then holds only the first-stage URLs.
            try {
                if (null != presenter.view) {
                    presenter.view.showLoading();
                }
                Gson gson = new Gson();
                String complaintJson = gson.toJson(complaint);
                HashMap<String, Object> params = new HashMap<>();
                // Uses the same keys as the video path, so the request has one shape either way.
                params.put("prosecutionId", report.getId());
                params.put("content", complaintJson);
                AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).pleaV2(params), new ResponseObserver<Object>() {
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
}
