/*
 * Uploads each local image step of a task and replaces its path with the returned URL, then hands
 * off to UploadObserver, which sends the publish or update request. Each onNext is a progress
 * message, onError stops the save, and onComplete triggers the request. Steps are changed in place
 * on the given AddTask, so the saved task carries remote URLs.
 */
package app.taskupload;

import android.text.TextUtils;

import app.helper.AppHelper;
import app.mvp.ViewPresenter;
import app.net.core.LogUtils;
import app.net.model.ApiResult;
import app.oaid.FileUploader;
import app.oaid.OssClientHolder;

import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.TaskStep;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class TaskUploadPresenter extends ViewPresenter<TaskUploadView> {

    public TaskUploadPresenter(TaskUploadView view) {
        super(view);
    }

    public void saveTask(AddTask addTask, boolean isUpdate) {
        if (view != null) {
            view.release();
        }
        // subscribe runs on Schedulers.io because compression and upload block the thread. Events
        // are observed on the main thread so UploadObserver can touch the view.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A null step list makes the loop throw, and the catch below turns that into the
                // generic upload error.
                List<TaskStep> stepList = addTask.getSteps();
                try {
                    for (TaskStep step : stepList) {
                        // Only image steps (types 2, 3 and 6) carry a file to upload
                        if (step.getType() == 2 || step.getType() == 3 || step.getType() == 6) {
                            emitter.onNext("上传图片:" + step.getContent());

                            if (TextUtils.isEmpty(step.getContent())) {
                                emitter.onError(new Throwable(step.getTitle() + ": 图片不存在，请重新选择。"));
                                return;
                            }

                            // Already uploaded images are kept as they are
                            if (!step.getContent().startsWith("http")) {
                                File file = new File(step.getContent());
                                if (!file.exists()) {
                                    emitter.onError(new Throwable(step.getTitle() + ": 图片不存在，请重新选择。"));
                                    return;
                                }

                                // The second argument is true only for types 3 and 6, so type 2
                                // images are compressed with it false.
                                file = AppHelper.compressImage(file, step.getType() == 3 || step.getType() == 6);

                                String uploadPath = OssClientHolder.buildImagePath(OssClientHolder.OssPath.TASK);
                                // Blocking upload on the io thread. The result carries a code, a
                                // message and the remote path as data.
                                ApiResult<String> result = FileUploader.INSTANCE.uploadFile(file, uploadPath, NoOpCallback.INSTANCE);

                                // Any code other than 200 ends the whole save with the server's
                                // message. Steps already uploaded keep their new URLs in addTask.
                                if (result.getCode() != 200) {
                                    emitter.onError(new Throwable(result.getMessage()));
                                    return;
                                }

                                step.setContent(result.getData());
                                emitter.onNext("上传完成:" + step.getContent());
                            }
                        }
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(new Throwable("图片上传异常，请重试！"));
                    LogUtils.logThrowable(LogUtils.tag, e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver(this, isUpdate, addTask));
    }

    @Override
    public void onRelease() {

    }

}
