package pickerview.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

/**
 * 滚轮：竖直滚动选择一项，停下时对齐到最近的一项并回调选中位置的变化。
 * 滚动量以 scrollOffsetY - selectedItemPosition * itemHeight 计（在 [minY, maxY] 内），向下拖动为正。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    public int scrollOffsetY;
    public int selectedItemPosition;
    public int itemHeight;
    public int minY;
    public int maxY;
    public int overflingDistance;
    public int lastScrollY;
    public boolean flinging;
    public OverScroller scroller;
    /** 数据变化后回调监听器期间为 true：此时监听器应把滚轮校正到选中值所在的位置 */
    public boolean resyncing;

    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int minWidth;
    private Adapter<? extends Item> adapter;
    private OnSelectedItemChangedListener listener;
    private boolean snapping;
    private float lastTouchY;

    public WheelView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        overflingDistance = itemHeight;
        minWidth = (int) (48 * density);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
    }

    public void setAdapter(Adapter<? extends Item> adapter) {
        this.adapter = adapter;
        adapter.wheel = this;
        updateBounds();
        selectedItemPosition = clamp(selectedItemPosition);
        scrollOffsetY = 0;
        invalidate();
    }

    public Adapter<? extends Item> getAdapter() {
        return adapter;
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        this.listener = listener;
    }

    /** 没有上限时可滚动的项数 */
    public int getMaxCount() {
        return 10000;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        position = clamp(position);
        stopScrolling();
        scrollOffsetY = 0;
        int old = selectedItemPosition;
        selectedItemPosition = position;
        invalidate();
        if (old != position && listener != null) {
            listener.onSelectedItemChanged(this, old, position);
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** 数据变化：保持位置（超出则收回），并在 resyncing 状态下回调监听器 */
    public void onDataSetChanged() {
        updateBounds();
        stopScrolling();
        scrollOffsetY = 0;
        int old = selectedItemPosition;
        selectedItemPosition = clamp(old);
        invalidate();
        if (listener != null) {
            resyncing = true;
            try {
                listener.onSelectedItemChanged(this, old, selectedItemPosition);
            } finally {
                resyncing = false;
            }
        }
    }

    /** 以动画滚到离当前位置最近的一项，结束后把它设为选中项 */
    public void correctPosition(int duration) {
        updateBounds();
        int current = selectedItemPosition * itemHeight - scrollOffsetY;
        int target = nearestPosition();
        stopScrolling();
        snapping = true;
        lastScrollY = -current;
        scroller.startScroll(0, -current, 0, current - target * itemHeight, duration);
        postInvalidateOnAnimation();
    }

    private int getItemCount() {
        return adapter == null ? 0 : Math.max(0, adapter.getItemCount());
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }

    private int nearestPosition() {
        return clamp(Math.round((selectedItemPosition * itemHeight - scrollOffsetY) / (float) itemHeight));
    }

    private void updateBounds() {
        minY = -Math.max(0, getItemCount() - 1) * itemHeight;
        maxY = 0;
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        flinging = false;
        snapping = false;
    }

    @Override
    public void computeScroll() {
        if (!flinging && !snapping) return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollOffsetY += y - lastScrollY;
            lastScrollY = y;
            postInvalidateOnAnimation();
        }
        if (scroller.isFinished()) {
            if (flinging) {
                flinging = false;
                correctPosition(200);
            } else {
                snapping = false;
                setSelectedItemPosition(nearestPosition());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemCount() == 0) return false;
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                updateBounds();
                stopScrolling();
                lastTouchY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - lastTouchY);
                lastTouchY += dy;
                int scrolled = scrollOffsetY - selectedItemPosition * itemHeight + dy;
                scrolled = Math.max(minY - itemHeight, Math.min(maxY + itemHeight, scrolled));
                scrollOffsetY = scrolled + selectedItemPosition * itemHeight;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (flinging) {
                    postInvalidateOnAnimation();
                } else {
                    correctPosition(200);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int current = selectedItemPosition * itemHeight - scrollOffsetY;
        int center = Math.round(current / (float) itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = Math.max(0, center - half); i <= Math.min(getItemCount() - 1, center + half); i++) {
            float y = centerY + i * itemHeight - current;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(i == center ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / half)));
            canvas.drawText(adapter.getItem(i).getText(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    /** 滚轮的一项 */
    public interface Item {
        String getText();
    }

    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(WheelView wheel, int oldValue, int newValue);
    }

    /** 滚轮的数据 */
    public abstract static class Adapter<T extends Item> {

        WheelView wheel;

        public abstract T getItem(int index);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            if (wheel != null) {
                wheel.onDataSetChanged();
            }
        }
    }
}
