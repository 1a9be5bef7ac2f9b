/*
 * Starts export requests through ServiceApi and routes their outcomes to an ExportView.
 * exportToExcel shows progress first, and ExportCompleteCallback then ends with onExportComplete
 * or onFailure. exportInfo hands its result to ExportDataCallback.
 */
package app.mvp.export

import retrofit2.Converter
import app.mvp.ServicePresenter
import app.net.convert.ConverterFactory
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.zx.core.code.mvp.ServiceApi

/**
 * Extends ServicePresenter directly, but overrides release and the converter the same way
 * ViewPresenter does.
 */
class ExportPresenter(view: ExportView) : ServicePresenter<ExportView>(view) {
    override fun onRelease() {}
    override fun createConverterFactory(): Converter.Factory {
        return ConverterFactory()
    }

    /** The task's exported files and today's export counts and price (task/exportInfo). */
    fun exportInfo(taskId: String) {
        // The cast needs service to be a non-null ServiceApi; otherwise it throws before any
        // request starts.
        AppUtils.subscribeBitmapAsync((service as ServiceApi).exportInfo(taskId), ExportDataCallback(this))
    }

    fun exportToExcel(pay_status: String?, excel_type: String?, data: String?, startTimeStampOpen: Boolean) {
        view?.showProgress("正在处理...")
        AppUtils.subscribeBitmapAsync((service as ServiceApi).successDataToExcel(pay_status, excel_type, data, startTimeStampOpen), ExportCompleteCallback())
    }

    inner class ExportCompleteCallback : ResponseObserver<Any?>() {
        override fun onSuccess2(result: Any?) {
            view?.onExportComplete()
        }

        override fun onFailure2(code: Int, msg: String?) {
            view?.onFailure(code, msg)
        }
    }
}
