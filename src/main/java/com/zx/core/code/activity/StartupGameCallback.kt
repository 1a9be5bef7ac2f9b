/*
 * Caches the showGame flag, true only when the response's showGame string equals "1"; array
 * results and failures are ignored.
 */
package com.zx.core.code.activity

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import app.main.view.JsonArrayView
import app.net.core.AppGlobal

class StartupGameCallback : JsonArrayView {
    override fun showObject(result: JSONObject?) {
        val enabled = "1" == result?.getString("showGame")
        AppGlobal.getInstance().cache?.put("showGame", enabled)
    }

    override fun showArray(result: JSONArray?) {
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
