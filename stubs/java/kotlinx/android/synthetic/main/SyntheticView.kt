// Stand-in for the Kotlin Android Extensions plugin: the lookup shared by its synthetic view properties.
package kotlinx.android.synthetic.main

import android.view.View

/** As with the plugin, a synthetic view is not null-checked: it is null where the view is not found (e.g. a fragment without its view). */
@Suppress("UNCHECKED_CAST")
fun <T> syntheticView(view: View?): T = view as T
