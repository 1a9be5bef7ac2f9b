/*
 * A single shared click listener that ignores every click, also reachable through instance.
 */
package com.zx.core.code.v2.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    val instance: NoOpClickListener get() = this

    override fun onClick(v: View?) {
        // 不响应点击
    }
}
