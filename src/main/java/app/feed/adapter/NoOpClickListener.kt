/*
 * A shared click listener that does nothing, set on rows that must not react to taps.
 */
package app.feed.adapter

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
