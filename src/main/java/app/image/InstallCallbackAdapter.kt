package app.image

class InstallCallbackAdapter(
    val callback: (s: String, b: Boolean?) -> Unit
) : g.j.a.d.a() {

    override fun a(data: String?, err: g.j.a.e.b?) {
        callback.invoke(data.orEmpty(), err == null)
    }

}
