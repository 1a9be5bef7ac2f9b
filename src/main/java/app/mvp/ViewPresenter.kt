/*
 * Base presenter with an empty release step and the app's ConverterFactory for its service
 * responses.
 */
package app.mvp

import retrofit2.Converter
import app.base.net.FailureCallback
import app.net.convert.ConverterFactory

abstract class ViewPresenter<V : FailureCallback>(view: V) : ServicePresenter<V>(view) {
    override fun onRelease() {}
    override fun createConverterFactory(): Converter.Factory {
        return ConverterFactory()
    }
}
