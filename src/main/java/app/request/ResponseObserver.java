/*
 * Base RxJava observer that unwraps ApiResult responses into two abstract hooks. onSuccess2
 * receives the data of a code-200 result; onFailure2 receives a code and message for any other
 * code, a thrown exception or a stream error. For an IOException it also asks for the server
 * status through ReserveNotice's presenter, unless ReserveNotice.isFetching is set. onComplete and
 * onSubscribe are empty, so subclasses get no Disposable from this class.
 */
package app.request;

import app.feedback.presenter.MessageListPresenter;
import app.feedback.presenter.MessageObserver;
import app.mvp.presenter.ReserveServiceApi;
import app.net.core.LogUtils;
import app.net.model.ApiResult;
import app.oaid.ReserveNotice;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public abstract class ResponseObserver<T> implements Observer {
    public abstract void onFailure2(int code, String message);

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        try {
            LogUtils.logThrowable(LogUtils.tag, error);
            if (error instanceof IOException) {
                ReserveNotice notice = ReserveNotice.INSTANCE;
                if (!ReserveNotice.isFetching) {
                    MessageListPresenter presenter = ReserveNotice.reserveRequest;
                    ReserveServiceApi api = presenter.api;
                    if (api != null) {
                        // The status request runs on the io scheduler and delivers to
                        // MessageObserver on the Android main thread; onFailure2 below is called
                        // without waiting for it.
                        api.getServerStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MessageObserver(presenter));
                    }
                }
            }
            // Stream errors are reported with code -1 and the throwable's message, which may be
            // null.
            onFailure2(-1, error.getMessage());
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    public abstract void onSuccess2(T data);

    // 订阅
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object data) {
        ApiResult apiResult = (ApiResult) data;

        try {
            if (apiResult.getCode() == 200) {
                // The cast to T is unchecked, so a type mismatch shows up inside onSuccess2;
                // anything onSuccess2 throws is caught below and reported as failure -1, so one
                // response can reach both hooks.
                onSuccess2((T) apiResult.getData());
            } else {
                switch (apiResult.getCode()) {
                    case 6000:
                    case 6002:
                    case 6003:
                    case 6004:
                        // For codes 6000, 6002, 6003 and 6004 the server message is replaced by an
                        // empty string before onFailure2; other codes, 6001 included, keep their
                        // message.
                        apiResult.setMessage("");
                        break;
                }
                onFailure2(apiResult.getCode(), apiResult.getMessage());
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
            onFailure2(-1, e.getMessage());
        }
    }
}
