/*
 * Contract for export screens; ExportPresenter itself calls only showProgress, onExportComplete
 * and onFailure.
 */
package app.mvp.export

import app.base.net.FailureCallback
import com.zx.core.code.entity.ExportData

interface ExportView : FailureCallback {
    fun showExportInfo(num: Int, chargingMaxNum: Int, price: String?)
    fun showProgress(msg: String)
    fun onExportComplete()
    fun showExportData(list: ArrayList<ExportData>)
}
