/*
 * Empty result callback used where the category list is not needed.
 */
package com.zx.core.code.activity

import app.net.callback.ResultCallback
import com.alibaba.fastjson.JSONObject

object NoOpListCallback : ResultCallback<List<JSONObject>> {
  override fun onResult(result: List<JSONObject>) {}
}
