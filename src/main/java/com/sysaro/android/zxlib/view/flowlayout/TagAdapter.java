package com.sysaro.android.zxlib.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器：为每一项生成标签控件
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
