/*
 * Animator update listener that moves a view horizontally, setting its X to each integer value the
 * animation produces and logging it under the tag "json".
 */
package g.i.b.b.touch;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

public class XPositionUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public XPositionUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce integer values, as ObjectAnimator.ofInt does in
        // FloatBallController; other value types fail this cast.
        int value = (int) animation.getAnimatedValue();
        Log.i("json", "xxxxxxx = " + value);
        view.setX(value);
    }
}
