package com.zx.core.code.activity

import app.net.callback.ResultCallback

object NoOpListCallback : ResultCallback<List<*>> {
  override fun onResult(result: List<*>) {}
}
