/*
 * Base presenter that fixes the service interface to V2ServiceApi and the Retrofit converter to
 * ConverterFactory, leaving the view type and requests to subclasses.
 */
package app.mvp.presenter

import app.base.net.FailureCallback
import app.mvp.BasePresenter
import app.net.convert.ConverterFactory
import com.zx.core.code.v2.mvp.V2ServiceApi

abstract class ServicePresenter<T : FailureCallback?>(view: T?) :
    BasePresenter<T, V2ServiceApi>(view) {
    override fun getServiceClass(): Class<V2ServiceApi> = V2ServiceApi::class.java

    override fun createConverterFactory(): retrofit2.Converter.Factory {
        return ConverterFactory()
    }
}
