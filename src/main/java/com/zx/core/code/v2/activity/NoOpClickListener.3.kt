package com.zx.core.code.v2.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // no operation
    }
}
