/*
 * Test screen that asks PosterGenerator for a poster bitmap built from a fixed URL and shows it in
 * a single ImageView once the callback delivers it.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.graphics.Bitmap
import android.widget.ImageView

import app.helper.PosterCreateCallback
import app.helper.PosterGenerator
import app.net.callback.ResultCallback
import app.resource.ids.ViewIds

import app.base.net.NetworkApi

class TestPosterActivity : BaseTitleActivity<NetworkApi<*, *>>() {
    override fun getLayoutId(): Int = R.layout.activity_test_poster

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onInitData() {
    }

    override fun onRegEvent() {
    }

    override fun initContent() {
        val callback = ResultCallback<Any?> { result: Any? ->
            val bitmap = result as Bitmap?
            if (bitmap != null) {
                findViewById<ImageView>(ViewIds.imageview).setImageBitmap(bitmap)
            }
        }
        // The activity is passed as the context, together with 0 and the fixed URL. The bitmap
        // arrives only through the callback; a null result leaves the ImageView unchanged.
        PosterGenerator.ensurePosterLoaded(
            PosterCreateCallback(
                this,
                0,
                "http://poster.example/?code=50000",
                callback
            )
        )
    }
}
