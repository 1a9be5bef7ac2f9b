// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_video, found by id.
package kotlinx.android.synthetic.main.activity_video

import android.app.Activity
import android.view.View
import android.widget.VideoView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.back: View get() = syntheticView(findViewById(R.id.back))
val Activity.loadding_view: View get() = syntheticView(findViewById(R.id.loadding_view))
val Activity.video_view: VideoView get() = syntheticView(findViewById(R.id.video_view))
