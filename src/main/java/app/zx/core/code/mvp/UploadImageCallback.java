package app.zx.core.code.mvp;

import app.mvp.ServicePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands each uploaded image's URL to the presenter (the profile saves it as the new avatar). */
public class UploadImageCallback implements Observer<String> {
    public final ServicePresenter presenter;

    public UploadImageCallback(ServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String url) {
        presenter.onResult(url);
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.onFailure(202, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
