/*
 * Presenter for the task view that builds its service client directly on BasePresenter, supplying
 * the ServiceApi interface class and a ConverterFactory for converting responses.
 */
package app.feedback.presenter

import app.main.view.MyTaskView
import app.mvp.BasePresenter
import app.net.convert.ConverterFactory
import com.zx.core.code.mvp.ServiceApi

class ServiceHolderPresenter(view: MyTaskView) : BasePresenter<MyTaskView, ServiceApi>(view) {


    override fun getServiceClass(): Class<ServiceApi> {
        return ServiceApi::class.java
    }

    override fun createConverterFactory(): retrofit2.Converter.Factory {
        return ConverterFactory()
    }


}
