/*
 * Touch handler for a floating ball view that tells drags, taps and long presses apart. Down
 * stores positions and posts a long-press callback; move drags the view once past the touch slop;
 * up either reports a tap or animates the ball back inside limits and onto a side edge. One
 * snapAnimator field holds the running animation, and each touch event cancels it first. A
 * main-thread handler also docks the ball half off-screen when it gets message 2.
 */
package g.i.b.b.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import sdk.tasks.helper.core.util.HelperUtils;

/**
 * 浮球事件处理器
 */

public class FloatBallController implements View.OnTouchListener {

    // 拖动监听器
    public static interface DragListener {

        /**
         * Called with true on every move event past the slop, and with false once on release after
         * a drag.
         */
        public void onDrag(View view, boolean dragging);

        /**
         * toLeft is true when the finger lifted on the left half of the view.
         */
        public void onTap(View view, boolean toLeft);

        /**
         * Runs from longPressRunnable 1500 ms after a down, unless a move past the slop or an
         * early release removes it first.
         */
        public void onLongPress(View view);
    }

    //抬起的位置
    public float moveRawX;
    public float moveRawY;
    //按下的位置
    public float downRawX;
    public float downRawY;
    //上次滑动的位置
    public float lastX = 0;
    public float lastY = 0;

    /**
     * System touch slop in pixels; moving farther than this on either axis from the down point
     * makes the gesture a drag.
     */
    public int touchSlop = 0;
    /**
     * Gap in pixels, from 18 dp, kept between the ball and the screen edges when snapping.
     */
    public float margin;

    // 屏幕高度和宽度
    public int screenHeight;
    public int screenWidth;

    /**
     * Only one animation at a time; each ends by setting this to null, and onTouch cancels any
     * that is running.
     */
    public ValueAnimator snapAnimator;
    public View ballView;
    public boolean snapToLeft;
    /**
     * Tells the release animation whether its value is an X position (true) or a Y position
     * (false).
     */
    public boolean snapHorizontal = false;
    public DragListener listener;

    /**
     * Set on down and cleared by a drag or by a release within 1490 ms. The long-press callback
     * never clears it, so a release after 1490 ms gives no tap, and a still-pending callback is
     * left to run.
     */
    public boolean longPressed;
    public long downTime;

    /**
     * Message 2 docks the ball half off the nearer side. With screenWidth 1080 and width 100 the
     * split is at x 490: x 300 goes to -50, x 600 goes to 1030. Returning false lets Handler's own
     * handleMessage run as well.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 2: 吸附到屏幕边缘
            if (msg.what == 2) {
                final View v = ballView;
                if (v != null) {
                    int startValue = (int) v.getX();
                    int endValue;
                    if (v.getX() < (screenWidth - v.getWidth()) / 2) {
                        endValue = -v.getWidth() / 2;
                        snapToLeft = true;
                    } else {
                        endValue = screenWidth - v.getWidth() / 2;
                        snapToLeft = false;
                    }

                    snapAnimator = ObjectAnimator.ofInt(startValue, endValue);
                    snapAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int xValue = (int) animation.getAnimatedValue();
                            ballView.setX(xValue);
                        }
                    });
                    snapAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                snapAnimator.removeAllUpdateListeners();
                                snapAnimator.removeAllListeners();
                                snapAnimator = null;

                                // The view ends turned 180 degrees when docked left and at 0 when
                                // docked right.
                                if (snapToLeft) {
                                    ballView.setRotation(180);
                                } else {
                                    ballView.setRotation(0);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    snapAnimator.setDuration(150);
                    snapAnimator.start();
                }
            }
            return false;
        }
    });

    /**
     * Posted to the main handler and removed whenever the gesture is found not to be a long press.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // 长按检测
            if (listener != null) {
                listener.onLongPress(ballView);
            }
        }
    };

    /**
     * Screen size and slop are read once here and not refreshed later. Registering as the view's
     * touch listener starts gesture handling.
     */
    public FloatBallController(View targetView, int side) {
        ballView = targetView;

        this.dockSide = side;

        final Context context = targetView.getContext();
        margin = HelperUtils.dpToPx(ballView.getContext(), 18.0F);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        screenWidth = HelperUtils.getScreenWidth(context);
        screenHeight = HelperUtils.getScreenHeight(context);

        targetView.setOnTouchListener(this);
    }

    /**
     * A value of 1 leaves an extra 30 dp on the right when snapping to the right edge.
     */
    public int dockSide;

    /**
     * Chooses the nearer side by comparing x with (screenWidth - width) / 2, then animates x over
     * 300 ms. For example, with 1080 px width, a 100 px view and a 54 px margin, x 600 goes to
     * 926, or to 836 when dockSide is 1 and 30 dp is 90 px.
     */
    public final void snapToEdge(final View v) {
        int startValue = (int) v.getX();
        int endValue;
        if (v.getX() < (screenWidth - v.getWidth()) / 2) {
            endValue = (int) (margin);
        } else {
            if (dockSide == 1) {
                endValue = (int) (screenWidth - v.getWidth() - margin - HelperUtils.dpToPx(v.getContext(), 30.0F));
            } else {
                endValue = (int) (screenWidth - v.getWidth() - margin);
            }
        }

        snapAnimator = ObjectAnimator.ofInt(startValue, endValue);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(new XPositionUpdater(v));
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    snapAnimator.removeAllUpdateListeners();
                    snapAnimator.removeAllListeners();
                    snapAnimator = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        snapAnimator.setDuration(300);
        snapAnimator.start();
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        // Any touch stops a running snap, so the ball stays where the finger caught it.
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                if (snapAnimator != null && snapAnimator.isRunning()) {
                    snapAnimator.cancel();
                }

                // 长按检测
                longPressed = true;
                downTime = System.currentTimeMillis();
                handler.removeCallbacks(longPressRunnable);
                // Any earlier long-press callback is removed first, so each down has at most one
                // pending.
                handler.postDelayed(longPressRunnable, 1500);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();

                //只有在没有溢出屏幕的时候才会更新
                if (view.getX() > -view.getWidth() / 3 * 2 &&
                        view.getX() < screenWidth - view.getWidth() / 3 &&

                        !(view.getY() <= margin / 2) &&
                        !(view.getY() >= screenHeight - view.getHeight() / 5)
                        ) {
                    view.setX(view.getX() + currentX - lastX);
                    view.setY(view.getY() + currentY - lastY);

                    lastX = currentX;
                    lastY = currentY;
                }

                // Distance is measured from the down point, not from the last move, so a slow drag
                // still cancels the long press once it is large enough.
                boolean hasMoved = Math.abs(currentX - downRawX) > touchSlop
                        || Math.abs(currentY - downRawY) > touchSlop;

                if (hasMoved) {
                    longPressed = false;
                    handler.removeCallbacks(longPressRunnable);

                    // 正在拖动
                    if (listener != null) {
                        listener.onDrag(view, true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();

                boolean hasMoved = Math.abs(moveRawX - downRawX) > touchSlop
                        || Math.abs(moveRawY - downRawY) > touchSlop;

                if (hasMoved) {
                    longPressed = false;
                    handler.removeCallbacks(longPressRunnable);

                    if (listener != null) {
                        listener.onDrag(view, false);
                    }

                    // When the ball is inside the release limits it goes straight to snapToEdge.
                    // Otherwise one axis is brought back first, with top and bottom checked before
                    // left and right.
                    if (!(view.getX() <= -view.getWidth() / 2) &&
                            !(view.getX() >= screenWidth - view.getWidth() / 2) &&
                            !(view.getY() <= margin) &&
                            !(view.getY() >= screenHeight - view.getHeight() - margin * 3)
                            ) {
                        snapToEdge(view);
                    } else {
                        int startValue;
                        int endValue;

                        if (view.getY() <= margin) {
                            startValue = (int) view.getY();
                            endValue = (int) margin;
                            snapHorizontal = false;
                        } else if (view.getY() >= screenHeight - view.getHeight() - margin * 3) {
                            startValue = (int) view.getY();
                            endValue = (int) (screenHeight - view.getHeight() - margin * 3);
                            snapHorizontal = false;
                        } else if (view.getX() <= -view.getWidth() / 2) {
                            startValue = (int) view.getX();
                            endValue = (int) margin;
                            snapHorizontal = true;
                        } else if (view.getX() >= screenWidth - view.getWidth() / 2) {
                            startValue = (int) view.getX();
                            endValue = (int) (screenWidth - view.getWidth() - margin);
                            snapHorizontal = true;
                        } else {
                            startValue = 0;
                            endValue = 0;
                        }

                        snapAnimator = ObjectAnimator.ofInt(startValue, endValue);
                        snapAnimator.setInterpolator(new DecelerateInterpolator());
                        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (int) animation.getAnimatedValue();
                                if (snapHorizontal) {
                                    view.setX(value);
                                } else {
                                    view.setY(value);
                                }
                            }
                        });
                        snapAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    snapAnimator.removeAllUpdateListeners();
                                    snapAnimator.removeAllListeners();
                                    snapAnimator = null;

                                    // The same inclusive limits are checked again. A corrected y
                                    // equals its limit exactly, so vertical corrections always go
                                    // on to snapToEdge.
                                    if (view.getX() <= -view.getWidth() / 2 ||
                                            view.getX() >= screenWidth - view.getWidth() / 2 ||
                                            view.getY() <= margin ||
                                            view.getY() >= screenHeight - view.getHeight() - margin * 3
                                            ) {
                                        snapToEdge(view);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        snapAnimator.setDuration(150);
                        snapAnimator.start();
                    }
                } else {
                    // 用户在点击悬浮球
                    if (System.currentTimeMillis() - downTime < 1490L) {
                        handler.removeCallbacks(longPressRunnable);
                        longPressed = false;
                    }

                    if (!longPressed) {
                        if (listener != null) {
                            // event.getX is relative to the view, so it is compared with half the
                            // ball's width.
                            boolean leftTap = event.getX() <= ballView.getWidth() / 2;
                            listener.onTap(view, leftTap);
                        }
                    }
                }
                break;
            }
        }
        // Returning true consumes every event, so the view's own click handling never gets them.
        return true;
    }
}
