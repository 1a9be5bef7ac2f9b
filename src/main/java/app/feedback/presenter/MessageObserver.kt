/*
 * Shows each JSONObject the stream emits on the MessageListPresenter's view. An error reports code
 * -1 with its message, and subscribing or completing does nothing.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MessageObserver(private val presenter: MessageListPresenter): Observer<JSONObject> {
    override fun onNext(bean: JSONObject) {
        presenter.view?.showObject(bean)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {
        presenter.view?.onFailure(-1, e.message)
    }

    override fun onComplete() {

    }
}
