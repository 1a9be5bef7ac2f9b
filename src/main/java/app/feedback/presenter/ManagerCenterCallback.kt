/*
 * Presenter whose view is a result callback for JSON objects; it adds nothing to ServicePresenter.
 */
package app.feedback.presenter

import app.base.net.ResultCallback
import app.mvp.presenter.ServicePresenter
import com.alibaba.fastjson.JSONObject

class ManagerCenterCallback(view: ResultCallback<JSONObject>) : ServicePresenter<ResultCallback<JSONObject>>(view)
