/*
 * Rx observer that hands each emitted value, cast to String, to the presenter's onResult. An error
 * calls onResult with null instead, so null signals an error.
 */
package app.mvp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ServiceObserver implements Observer {

    public final ServicePresenter presenter;

    public ServiceObserver(ServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        String result = (String) o;
        presenter.onResult(result);
    }

    @Override
    public void onError(Throwable e) {
        presenter.onResult(null);
    }

    @Override
    public void onComplete() {

    }
}
