package app.feedback.presenter

import app.base.net.ResultCallback
import app.mvp.presenter.ServicePresenter
import com.alibaba.fastjson.JSONObject
import java.util.ArrayList

class JsonListPresenter(switchView: ResultCallback<ArrayList<JSONObject>?>?) : ServicePresenter<ResultCallback<ArrayList<JSONObject>?>?>(switchView)
