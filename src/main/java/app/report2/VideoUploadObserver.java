/*
 * Second stage of a report upload. It collects each video URL into the payload owned by the
 * ImageUploadObserver it wraps and shows progress against that observer's video count. On
 * completion it submits the report with that observer's fields. Video upload errors reach the view
 * as code 203.
 */
package app.report2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class VideoUploadObserver implements Observer<String> {
    public final ImageUploadObserver imageObserver;

    public VideoUploadObserver(ImageUploadObserver imageObserver) {
        this.imageObserver = imageObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String video) {
        if (imageObserver.payload.getVideos() == null) {
            imageObserver.payload.setVideos(new ArrayList<>());
        }
        // Kept apart from the image URLs, so the submitted JSON carries both lists.
        imageObserver.payload.getVideos().add(video);
        if (null != imageObserver.presenter.view) {
            imageObserver.presenter.view.showUploadProgress(imageObserver.videos.size(), imageObserver.payload.getVideos().size());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != imageObserver.presenter.view) {
            imageObserver.presenter.view.onFailure(203, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        //提交举报
        ReportPresenter.submitReport(imageObserver.presenter, imageObserver.payload, imageObserver.userId, imageObserver.type, imageObserver.reportId, imageObserver.banUser);
    }
}
