package com.sysaro.android.zxlib.view.tablayout;

/**
 * 标签选中回调
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
