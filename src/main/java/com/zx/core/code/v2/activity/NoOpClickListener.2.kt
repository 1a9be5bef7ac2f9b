package com.zx.core.code.v2.activity

import android.view.View

class NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }

    companion object {
        val instance: NoOpClickListener = NoOpClickListener()
    }
}
