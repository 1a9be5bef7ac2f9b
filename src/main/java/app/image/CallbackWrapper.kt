package app.image

import app.wall.IntegralWallCallback

class CallbackWrapper(private val callback: (Channel?, InstallException?) -> Unit) : IntegralWallCallback() {
}
