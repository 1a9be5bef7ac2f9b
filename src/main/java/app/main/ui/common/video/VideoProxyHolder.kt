package app.main.ui.common.video

import com.danikula.videocache.HttpProxyCacheServer

/** The app's one video caching proxy, made by the first video screen. */
object VideoProxyHolder {
    var proxy: HttpProxyCacheServer? = null
}
