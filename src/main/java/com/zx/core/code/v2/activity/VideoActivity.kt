/*
 * Plays a video whose address arrives as the "url" intent extra, routing it through a caching
 * proxy so the video view reads from a local address that caches the stream. The proxy is built
 * the first time any instance needs it and is kept in VideoProxyHolder, so later instances reuse
 * it. A custom MediaController stays on screen until hidden, and the back key first hides it and
 * then closes the screen.
 */
package com.zx.core.code.v2.activity

import android.view.KeyEvent
import android.view.View
import android.widget.MediaController
import app.base.net.NetworkApi
import app.net.core.setOnSingleClickListener
import app.main.ui.common.video.VideoProxyHolder
import com.danikula.videocache.HttpProxyCacheServer
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : BaseActivity<NetworkApi<*, *>?>() {

    // Set in onInitUI; reading it before then throws.
    lateinit var controller: MediaController

    // There is no presenter, so the base class receives null.
    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_video
    }

    override fun onInitUI() {
        // Shared caching proxy: 1 GB, at most 20 cached files
        if (VideoProxyHolder.proxy == null) {
            // Runs only while the holder is empty, so at most one server is kept and every later
            // instance reuses it.
            VideoProxyHolder.proxy = HttpProxyCacheServer.Builder(application)
                .maxCacheSize(1024L * 1024 * 1024)
                .maxCacheFilesCount(20)
                .build()
        }
        val proxy = VideoProxyHolder.proxy as HttpProxyCacheServer
        // The video view loads the proxy's local address rather than the remote one, so playback
        // goes through the cache.
        val realUrl = proxy.getProxyUrl(intent.getStringExtra("url"))

        video_view.setVideoPath(realUrl)
        controller = object : MediaController(this@VideoActivity) {
            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                // Back is consumed in both branches: the first press hides a visible controller,
                // and a press while it is hidden finishes the activity.
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isShowing) {
                        hide()
                    } else {
                        finish()
                    }
                    return true
                }
                return super.dispatchKeyEvent(event)
            }

            override fun show(timeout: Int) { //0表示一直显示，其他值隐藏不起效，只能调用hide隐藏
                super.show(0)
            }
        }

        // Anchoring to the decor view places the controller over the whole window.
        controller.setAnchorView(window.decorView)
        video_view.setMediaController(controller)
        // The loading view is hidden only once the player is prepared.
        video_view.setOnPreparedListener { loadding_view.setVisibility(View.GONE) }
        video_view.start()
    }

    override fun onInitData() {}

    override fun onRegEvent() {
        // The back control may be absent, so the click handler is attached only when it exists.
        back.takeIf { it != null }?.let { layout ->
            layout.setOnSingleClickListener { finish() }
        }
    }

}
