package com.sysaro.android.zxlib.view.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pickerview.callback.ImageItemBinder;
import pickerview.callback.ImageLoader;

/**
 * 九宫格图片控件：按列排布图片，由 adapter 加载每张图，点击时把被点的图片交给监听器
 *
 * @param <T> 图片项类型
 */
public class NineGridImageView<T> extends ViewGroup {

    /** 固定 3 列 */
    public static final int STYLE_GRID = 0;
    /** 按图片数量铺满（4 张时两列） */
    public static final int STYLE_FILL = 1;

    private final int gap;
    private int maxSize = 9;
    private int showStyle = STYLE_GRID;
    private int columnCount = 3;
    private ImageLoader<T> adapter;
    private ImageItemBinder<T> itemImageClickListener;
    private List<T> imagesData = new ArrayList<>();

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setImagesData(List<T> data) {
        imagesData = new ArrayList<>();
        if (data != null) {
            imagesData.addAll(data.subList(0, Math.min(data.size(), maxSize)));
        }
        int size = imagesData.size();
        columnCount = showStyle == STYLE_FILL && size < 3 ? Math.max(size, 1) : showStyle == STYLE_FILL && size == 4 ? 2 : 3;
        while (getChildCount() > size) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < size; i++) {
            final ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView);
            }
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemImageClickListener != null) {
                        itemImageClickListener.bindItems(imageView, index, imagesData);
                    }
                }
            });
            if (adapter != null) {
                adapter.loadImage(getContext(), imageView, imagesData.get(i));
            }
        }
        requestLayout();
    }

    public List<T> getImagesData() {
        return imagesData;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setAdapter(ImageLoader<T> adapter) {
        this.adapter = adapter;
    }

    public ImageLoader<T> getAdapter() {
        return adapter;
    }

    public void setItemImageClickListener(ImageItemBinder<T> listener) {
        this.itemImageClickListener = listener;
    }

    public ImageItemBinder<T> getItemImageClickListener() {
        return itemImageClickListener;
    }

    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (columnCount - 1)) / columnCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        int rows = (count + columnCount - 1) / columnCount;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columnCount) * (cell + gap);
            int top = getPaddingTop() + (i / columnCount) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
