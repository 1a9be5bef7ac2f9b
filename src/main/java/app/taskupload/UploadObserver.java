/*
 * Receives the image upload stream from TaskUploadPresenter.saveTask on the main thread. Each
 * progress event pings the view, and an error is logged and shown. Completion starts the save
 * request, whose answer SaveResultCallback handles.
 */
package app.taskupload;

import app.net.core.AppUtils;
import app.net.core.LogUtils;

import com.zx.core.code.entity.AddTask;
import com.zx.core.code.mvp.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UploadObserver implements Observer<String> {
    public final TaskUploadPresenter presenter;
    public final boolean isUpdate;
    public final AddTask addTask;

    public UploadObserver(TaskUploadPresenter presenter, boolean isUpdate, AddTask addTask) {
        this.presenter = presenter;
        this.isUpdate = isUpdate;
        this.addTask = addTask;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        if (presenter.view != null) {
            presenter.view.onUploadFinished();
        }
        // With no service the view still hears that the upload finished, but no save request is
        // sent.
        if (presenter.service != null) {
            // isUpdate picks updateTask over publish. The same AddTask, now holding the uploaded
            // URLs, is sent.
            Observable action = this.isUpdate ? ((ServiceApi) presenter.service).updateTask(addTask) : ((ServiceApi) presenter.service).publish(addTask);
            AppUtils.subscribeBitmapAsync(action, new SaveResultCallback(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logThrowable(LogUtils.tag, e);
        if (presenter.view != null) {
            TaskUploadView view = presenter.view;
            // -1 is the code passed to onFailure for every upload error.
            int notifySystem = -1;
            view.onFailure(notifySystem, e.getMessage());
        }
    }

    @Override
    public void onNext(String s) {
        if (presenter.view != null) {
            TaskUploadView view = presenter.view;
            view.onUploadProgress();
        }
    }
}
