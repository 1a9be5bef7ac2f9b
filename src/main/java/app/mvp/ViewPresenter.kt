package app.mvp

import a0.j
import app.base.net.FailureCallback
import app.net.convert.ConverterFactory

abstract class ViewPresenter<V : FailureCallback>(view: V) : ServicePresenter<V>(view) {
    override fun onRelease() {}
    override fun createConverterFactory(): j.a {
        return ConverterFactory()
    }
}
