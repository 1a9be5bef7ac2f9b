package app.main.ui.common.video

/** The video cache proxy, made once and shared by the video screens. */
object VideoProxyHolder {
    var proxy: Any? = null
}
