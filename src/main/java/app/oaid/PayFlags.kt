package app.oaid

object PayFlags {
    var isRefreshing: Boolean = false
    var isPaying: Boolean = false
}
