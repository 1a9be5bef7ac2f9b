/*
 * Turns an export-data response into view updates: the result is read as a JSON object, its "list"
 * array goes to showExportData as ExportData items, and its num, chargingMaxNum and price go to
 * showExportInfo. Failures are passed to the view's onFailure with their code and message.
 */
package app.mvp.export

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.ExportData

class ExportDataCallback(private val presenter: ExportPresenter) : ResponseObserver<Any?>() {
    override fun onSuccess2(result: Any?) {
        // A null result skips both view calls.
        val json = result as JSONObject?
        if (json != null) {
            presenter.view?.showExportData(
                    json.getJSONArray("list").toJavaList(ExportData::class.java) as ArrayList<ExportData>)
            val exportView = presenter.view
            if (exportView != null) {
                val num = json.getIntValue("num")
                val chargingMaxNum = json.getIntValue("chargingMaxNum")
                // A missing price is sent as an empty string.
                val price: String = json.getString("price") ?: ""
                exportView.showExportInfo(num, chargingMaxNum, price)
            }
        }
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
