/*
 * Turns a PhotoView into a drag-down-to-close image viewer. While the image is unzoomed,
 * dispatchTouchEvent passes downward finger movement to updateDragPosition, which shifts the
 * picture, shrinks it and fades a black backdrop; onDraw applies those values before PhotoView
 * draws. On release, onDragEnd either finishes the host activity through the exit listener or runs
 * playRestoreAnimation, whose four animators ease scale, offsets and alpha back to rest. The drag
 * fields are shared by touch handling, the animators and drawing.
 */
package com.sysaro.android.zxlib.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

import com.yjhb.android.feibang.R;

public class DragClosePhotoView extends PhotoView {

    public Paint       backgroundPaint;
    /**
     * Shrink factor applied around the view centre in onDraw; updateDragPosition keeps it between
     * minScale and 1.
     */
    public float       scale        = 1.0f;
    public float       minScale     = 0.25f;
    /**
     * Backdrop opacity from 0 to 255, lowered as the drag goes further down.
     */
    public int         alpha        = 255;
    /**
     * Finger offset from the down point in pixels; updateDragPosition never leaves translateY
     * negative, so the image only follows downward drags.
     */
    public float       translateY;
    public float       translateX;
    public float       downX;
    public float       downY;
    /**
     * Flipped on every ACTION_DOWN and cleared 200 ms after each single-finger ACTION_UP.
     */
    public boolean     tapCandidate = false;
    /**
     * Used both as the 300 ms length of every restore animation and as the 300 px drag distance
     * that sets the shrink fraction, matching the literal close threshold in onDragEnd.
     */
    private final static int ALPHA_DURATION_DISTANCE = 300;
    public                   int           viewWidth;
    public                   int           viewHeight;
    /**
     * Set once any offset from the down point is seen, so the gesture is not taken as a tap; reset
     * on each ACTION_DOWN.
     */
    public                   boolean       moved;
    /**
     * True once a move has produced a vertical offset; it stops a later purely sideways move from
     * resetting the drag.
     */
    public                   boolean       dragging     = false;
    public static final int INITIAL_OFFSET = 0;

    public DragClosePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
    }

    /**
     * Fades the backdrop from its current alpha back to 255. It never invalidates, so redraws come
     * from the scale animator that playRestoreAnimation starts beside it.
     */
    private ValueAnimator getAlphaAnimation() {
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(alpha, 255);
        alphaAnimator.setDuration(ALPHA_DURATION_DISTANCE);
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
            }
        };
        alphaAnimator.addUpdateListener(updateListener);
        return alphaAnimator;
    }

    private ValueAnimator getScaleAnimation() {
        // Runs from the current scale back to 1 and invalidates on every frame, which also
        // repaints the offsets and alpha changed by the sibling animators.
        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(scale, 1.0f);
        scaleAnimator.setDuration(ALPHA_DURATION_DISTANCE);
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        scaleAnimator.addUpdateListener(updateListener);
        scaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaches this animator's listeners once it finishes; every call builds a fresh
                // animator.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return scaleAnimator;
    }

    private ValueAnimator getTranslateXAnimation() {
        ValueAnimator translateXAnimator = ValueAnimator.ofFloat(translateX, 0);
        translateXAnimator.setDuration(ALPHA_DURATION_DISTANCE);
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateX = (float) animation.getAnimatedValue();
            }
        };
        translateXAnimator.addUpdateListener(updateListener);
        return translateXAnimator;
    }

    private ValueAnimator getTranslateYAnimation() {
        ValueAnimator translateYAnimator = ValueAnimator.ofFloat(translateY, 0);
        translateYAnimator.setDuration(ALPHA_DURATION_DISTANCE);
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateY = (float) animation.getAnimatedValue();
            }
        };
        translateYAnimator.addUpdateListener(updateListener);
        return translateYAnimator;
    }

    public final void updateDragPosition(MotionEvent event) {
        float y = event.getY();
        translateX = event.getX() - downX;
        translateY = y - downY;
        if (translateX != 0 || translateY != 0) {
            moved = true;
        }
        // Upward movement is clamped, so the image never rises above its rest position.
        if (translateY < 0) {
            translateY = 0;
        }
        // Fraction of the 300 px reference distance dragged. For example, translateY 150 gives
        // 0.5, so scale becomes 0.95 and alpha becomes 255 × 0.85 = 216.
        float fraction = translateY / ALPHA_DURATION_DISTANCE;
        if (scale >= minScale && scale <= 1.0f) {
            scale = (float) (1.0 - fraction * 0.1);
            alpha = (int) (255 * (1.0 - fraction * 0.3));
            // Alpha reaches 0 once the fraction passes 1/0.3, about 1000 px down; the clamp keeps
            // it within paint range.
            if (alpha > 255) {
                alpha = 255;
            } else if (alpha < 0) {
                alpha = 0;
            }
        }
        // Scale drops by 0.1 per 300 px and would reach 0 at 3000 px; the clamp holds it at
        // minScale, 0.25 by default.
        if (scale < minScale) {
            scale = minScale;
        } else if (scale > 1.0f) {
            scale = 1.0f;
        }
        invalidate();
    }

    public final void onDragEnd() {
        // A release more than 300 px below the down point closes the viewer; anything less springs
        // back.
        if (translateY > 300) {
            if (onExitLister == null) {
                // Thrown when no exit listener is set; the catch in dispatchTouchEvent prints it,
                // which skips resetting dragging and the delayed tap check.
                throw new RuntimeException("DragClosePhotoView: onExitLister can't be null ! call setOnExitListener() ");
            } else {
                // 退出时关闭所在的 PhotoActivity
                PhotoActivity activity = (PhotoActivity) onExitLister;
                // The exit listener is cast here, so it has to be the PhotoActivity itself;
                // finishing uses a slide-down exit animation.
                activity.finish();
                activity.overridePendingTransition(0, R.anim.anim_bottom_out);
            }
        } else {
            playRestoreAnimation();
        }
    }

    /**
     * 图片回位动画
     */
    public final void playRestoreAnimation() {
        // All four animators start from the current field values and run for 300 ms in parallel.
        getScaleAnimation().start();
        getTranslateXAnimation().start();
        getTranslateYAnimation().start();
        getAlphaAnimation().start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Drag handling applies only while PhotoView shows the image at scale 1; at other zoom
            // levels every event goes straight to PhotoView for panning and pinching.
            if (getScale() == 1) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        tapCandidate = !tapCandidate;
                        moved = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // A sideways move made before any vertical drag snaps the image back and
                        // goes to PhotoView unchanged.
                        if (translateY == 0 && translateX != 0 && !dragging) {
                            scale = 1.0f;
                            playRestoreAnimation();
                            return super.dispatchTouchEvent(event);
                        }
                        // Multi-touch never drags the image. While it is already shrunk below 0.95
                        // (about 150 px down), the event is swallowed so PhotoView does not begin
                        // a pinch mid-drag.
                        if (translateY < 0 || event.getPointerCount() > 1) {
                            if (translateY >= 0 && scale < 0.95) {
                                return true;
                            }
                            break;
                        }
                        // Returning true keeps PhotoView from also panning the image during the
                        // drag.
                        updateDragPosition(event);
                        if (translateY != 0) {
                            dragging = true;
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Lifting one finger while others remain down does not end the drag.
                        if (event.getPointerCount() > 1) {
                            break;
                        }
                        onDragEnd();
                        dragging = false;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (translateX == 0 && translateY == 0) {
                                    if (tapCandidate && !moved) {
                                        if (onTapListener != null) {
                                            PhotoActivity activity = (PhotoActivity) onTapListener;
                                        }
                                    }
                                }
                                tapCandidate = false;
                            }
                        }, 200);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(event);
    }

    public float getMinScale() {
        return minScale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The backdrop is drawn before the canvas is moved and scaled, so it always covers the
        // whole view while only the image shifts and shrinks about the centre.
        backgroundPaint.setAlpha(alpha);
        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale, viewWidth / 2, viewHeight / 2);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public OnExitListener onExitLister;

    public void setOnExitListener(final OnExitListener onExitListener) {
        this.onExitLister = onExitListener;
    }

    /**
     * Has no methods; the registered object is used only through the cast in onDragEnd.
     */
    public interface OnExitListener {
    }

    public OnTapListener onTapListener;

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public interface OnTapListener {
    }
}
