package app.image

/** Hands the install parameters that XInstall reports back to the waiting caller. */
class CallbackWrapper(private val callback: (String?, Boolean?) -> Unit) {
}
