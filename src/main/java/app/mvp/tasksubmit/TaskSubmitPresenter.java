/*
 * Drives the task submission screen: it loads task details and the last submission, fetches check
 * rules, runs ban checks and submits answers. Most calls go through AppUtils.subscribeBitmapAsync
 * on service cast to ServiceApi, and they report to TaskSubmitView after a null check on view.
 * submitTask2 works in two stages. First, an RxJava Observable on the io scheduler hashes,
 * compresses and uploads each local image, replacing its content with the returned address. Then
 * onComplete, on the main thread, posts all submits as JSON, so the submit request is sent only
 * after every image has been handled.
 */
package app.mvp.tasksubmit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.CheckEntity;
import com.zx.core.code.entity.TaskDetails;
import com.zx.core.code.entity.TaskSubmit;
import com.zx.core.code.mvp.ServiceApi;

import app.helper.AppHelper;
import app.model.enums.SearchKeyType;
import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.net.core.HexUtil;
import app.net.core.LogUtils;
import app.net.core.Md5Util;
import app.net.model.ApiResult;
import app.oaid.FileUploader;
import app.oaid.OssClientHolder;
import app.request.ResponseObserver;
import app.util.TextHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskSubmitPresenter extends ServicePresenter<TaskSubmitView> {
    public TaskSubmitPresenter(TaskSubmitView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }

    /**
     * 加载任务详情
     * @param id
     */
    public void loadTaskDetails(String id) {
        // release is called on the view before each detail request, so it runs before any result
        // for this request is delivered.
        if (view != null) {
            view.release();
        }

        AppUtils.subscribeBitmapAsync(((ServiceApi)service).taskDetail(id),new ResponseObserver() {
            @Override
            public void onSuccess2(Object data) {
                TaskDetails details = (TaskDetails) data;
                if (view != null) {
                    view.onSuccess(details);
                }
            }

            @Override
            public void onFailure2(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onFailure(errorCode, errorMessage);
                }
            }
        });
    }



    /**
     * 加载上一次任务提交记录
     * @param taskId
     */
    public void loadLastSubmitOrder(String taskId) {
        AppUtils.subscribeBitmapAsync(((ServiceApi)service).lastSubmitOrder(taskId), new ResponseObserver(){

            @Override
            public void onSuccess2(Object data) {
                CheckEntity checkEntity = (CheckEntity) data;
                if (null != view) {
                    view.showLastSubmitOrder(checkEntity);
                }
            }

            // Failures are dropped, so the view only hears about this call when a record comes
            // back.
            @Override
            public void onFailure2(int errorCode, String errorMessage) {
            }
        });
    }


    /**
     * 任务提交，先上传本地图片，再提交任务
     * @param taskId 任务id
     * @param submits 任务提交的信息
     * @param resubmit 是否重新提交
     */
    public void submitTask2(String taskId, List<TaskSubmit> submits, Integer resubmit) {
        // As in loadTaskDetails, the view is released before any upload starts.
        if (view != null) {
            view.release();
        }

        Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {

                    // Submits are walked in order and changed in place. The same list is
                    // serialized later in onComplete, so the server receives the updated contents
                    // and MD5 values.
                    for (TaskSubmit submit : submits) {
                        if (submit.isImg()) {
                            // Each image item emits one progress string before its checks, so
                            // onNext fires once per image, including remote images that are then
                            // skipped.
                            e.onNext(TextHelper.stringToBuilder("上传图片:").append(submit.getContent()).toString());
                            // An empty content stops the whole sequence with onError. Images
                            // uploaded before it keep their new addresses, but no submit request
                            // is sent.
                            if (TextUtils.isEmpty(submit.getContent())) {
                                e.onError(new Throwable(submit.getContent() + ": 图片不存在，请重新选择。"));
                                return;
                            }

                            // A content starting with http counts as already uploaded; it is left
                            // as is and gets no MD5.
                            if (submit.getContent().startsWith("http")) {
                                continue;
                            }

                            //进行文件的MD5获取
                            File file = new File(submit.getContent());
                            byte[] md5 = Md5Util.fileMd5(file);
                            String md5Str = "";
                            // When fileMd5 returns null, the stored MD5 is an empty string.
                            // Otherwise the hex string is lower-cased so its form does not depend
                            // on HexUtil's letter case.
                            if (md5 != null) {
                                md5Str =  HexUtil.toHexString(md5);
                            }
                            submit.setImgMd5(md5Str.toLowerCase());
                            // 压缩图片
                            file = AppHelper.compressImage(file,false);
                            // 上传图片并获取地址
                            final String path = OssClientHolder.buildImagePath(OssClientHolder.OssPath.TASK_SUBMIT);
                            ApiResult<String> result1;

                            // 进度回调不做处理
                            result1 = FileUploader.INSTANCE.uploadFile(file, path, LongPairIgnoreAction.INSTANCE);
                            // Any code other than 200 stops the sequence with the server's
                            // message, and later images are not uploaded.
                            if (result1.getCode() != 200) {
                                e.onError(new Throwable(result1.getMessage()));
                                return;
                            }
                            //修改对应内容的路径
                            submit.setContent(result1.getData());
                        }
                    }

                    // This point is reached only when every image item either uploaded
                    // successfully or already had an http content.
                    e.onComplete();

                }
            }).subscribeOn(Schedulers.io())  // io执行subscribe
            .observeOn(AndroidSchedulers.mainThread())  // 主线程回调
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    // The emitted string is not read; each call only tells the view that another
                    // image is being handled.
                    if (view != null) {
                        view.onUploadProgress();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are logged and reported with code -2 and the Throwable's message, for
                    // example the upload failure message or the missing-image text.
                    LogUtils.logThrowable(LogUtils.tag, e);
                    if (view != null) {
                        view.onFailure(-2, e.getMessage());
                    }
                }

                @Override
                public void onComplete() {
                    // The try/catch logs any exception thrown while building or sending the submit
                    // request instead of letting it escape the observer.
                    try {
                        if (view != null) {
                            view.onUploadFinished();
                        }

                        // reSubmit is sent as given, null included. content is the whole submits
                        // list serialized by Gson, carrying the new addresses and MD5 values.
                        Map<String, Object> params = new HashMap<>();
                        params.put("taskId", taskId);
                        params.put("content", new Gson().toJson(submits));
                        params.put("reSubmit", resubmit);

                        AppUtils.subscribeBitmapAsync(((ServiceApi)service).submitTask(params), new ResponseObserver<Object>() {
                            @Override
                            public void onSuccess2(Object data) {
                                if (view != null) {
                                    view.onSubmitSuccess();
                                }
                            }

                            @Override
                            public void onFailure2(int errorCode, String errorMessage) {    //提交失败
                                if (view != null) {
                                    view.onFailure(errorCode, errorMessage);
                                }
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.logThrowable(LogUtils.tag, e);
                    }



                }
            });
    }




    /**
     *
     * @param taskTemplate 任务提交模版
     */
    public void fetchCheck(String taskTemplate) {
        // No request is made while App.instance is null.
        if (App.instance == null) {
            return;
        }

        AppUtils.subscribeBitmapAsync(((ServiceApi)service).fetchCheckV2(taskTemplate), new ResponseObserver() {
            @Override
            public void onSuccess2(Object data) {
                JSONObject checks = (JSONObject) data;
                if (view != null) {
                    view.showCheckV2(checks);
                }
            }

            @Override
            public void onFailure2(int errorCode, String errorMessage) {
                if (view != null) {
                    // Every failure is reported as -2; the server's code and message are not
                    // passed on.
                    view.onFetchCheckFailed(-2);
                }
            }

        });


    }

    //checkBan预检查接口(禁声验证)
    public void checkPreBan(SearchKeyType type, String keyWord) {
        // Nothing is sent when service is null, and failures are dropped, so the view only hears
        // of a passed pre-check. type and keyWord are echoed back to the view together with the
        // result.
        if (null != service) {

            AppUtils.subscribeBitmapAsync(((ServiceApi) service).banPreCheck(type.getType(), keyWord),new ResponseObserver() {
                @Override
                public void onSuccess2(Object data) {
                    JSONObject rst = (JSONObject) data;
                    if (null != view) {
                        view.onPreCheckPassed(rst, type, keyWord);
                    }
                }

                @Override
                public void onFailure2(int errorCode, String errorMessage) {

                }
            });
        }
    }

    //检查是否被禁声的接口
    public void checkTaskBanStatus(String taskId) {
        // Uses the same null guard on service as checkPreBan; only successful responses reach
        // showTaskBanInfo.
        if (null != service) {
            AppUtils.subscribeBitmapAsync(((ServiceApi) service).checkTaskBan(taskId), new ResponseObserver() {
                @Override
                public void onSuccess2(Object data) {
                    JSONObject object = (JSONObject) data;
                    if (null != view) {
                        view.showTaskBanInfo(object);
                    }
                }

                @Override
                public void onFailure2(int errorCode, String errorMessage) {

                }
            });
        }
    }


}
