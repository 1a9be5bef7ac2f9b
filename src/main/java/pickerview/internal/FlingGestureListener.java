/*
 * Starts a fling on a wheel's scroller from the wheel's current offset relative to the selected
 * item, and sets the wheel's fling state.
 */
package pickerview.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class FlingGestureListener extends
        GestureDetector.SimpleOnGestureListener {

    public final WheelView wheel;

    public FlingGestureListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2,
                                          float velocityX, float velocityY) {

        // Example: itemHeight 40, selected position 3 and scrollOffsetY 130 give 10 past the
        // selected item.
        int scrolledDistance = wheel.scrollOffsetY - wheel.selectedItemPosition * wheel.itemHeight;
        // Only flings while the current offset lies inside the scroll bounds.
        if ((scrolledDistance > wheel.minY)
                && (scrolledDistance < wheel.maxY)) {
            wheel.scroller.fling(0, scrolledDistance, 0,
                    (int) velocityY, 0, 0, wheel.minY,
                    wheel.maxY,
                    0, wheel.overflingDistance);
        } else {
            // Outside the bounds no fling starts; the wheel is asked to correct its position and
            // the event is still consumed.
            wheel.correctPosition(1000);
            return true;
        }

        wheel.lastScrollY = wheel.scroller.getCurrY();
        wheel.flinging = true;
        return true;
    }
}
