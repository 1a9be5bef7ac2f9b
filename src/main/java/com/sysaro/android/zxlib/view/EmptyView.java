/*
 * Switches an inflated placeholder among three states: a loading spinner, a tips block with text
 * and an optional reload button, or nothing visible. Callers choose a state with showLoading,
 * showTips, showTipsWithoutReload or hideContent. Each of these hides the other group itself, so
 * they can be called in any order. A tap on the reload text is forwarded to the registered
 * OnReloadClickListener.
 */
package com.sysaro.android.zxlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.Layouts;
import app.resource.ids.ViewIds;

/**
 * 带重新加载和加载中状态显示的控件
 *
 */
public class EmptyView extends FrameLayout implements View.OnClickListener {

    // 控件变量定义区
    public MiniLoadingView loadingView;
    public TextView        tipsTextView;
    public TextView        reloadTextView;
    public LinearLayout    tipsLayout;

    // 自定义接口回调类型 监听器定义区
    public OnReloadClickListener reloadListener;

    // 构造函数定义区
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates the layout into this frame and looks up the children once; the casts rely on
        // those ids and types being in that layout.
        inflate(getContext(), Layouts.layout_emptyview, this);
        loadingView = (MiniLoadingView) findViewById(ViewIds.mini_loading_view);
        tipsTextView = (TextView) findViewById(ViewIds.empty_tips_tv);
        reloadTextView = (TextView) findViewById(ViewIds.empty_reload_tv);
        tipsLayout = (LinearLayout) findViewById(ViewIds.empty_tips_layout);
        reloadTextView.setOnClickListener(this);
    }

    /**
     * 隐藏内容，只剩空白
     * */
    public void hideContent(){
        loadingView.setVisibility(GONE);
        tipsLayout.setVisibility(GONE);
    }

    /**
     * 显示提示文案和重新加载按钮
     * @param tips 显示的文字
     * @param showReload 是否显示重新加载按钮
     */
    public void showTips(CharSequence tips,boolean showReload){
        // The tips group is shown and the spinner hidden together, so a previous showLoading call
        // is fully undone.
        tipsLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        tipsTextView.setVisibility(VISIBLE);
        tipsTextView.setText(tips);
        if (showReload) {
            reloadTextView.setVisibility(VISIBLE);
        } else {
            reloadTextView.setVisibility(GONE);
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoading(){
        loadingView.setVisibility(VISIBLE);
        tipsLayout.setVisibility(GONE);
    }

    /**
     * 显示提示,没有重新加载按钮
     * @param tips 提示文本
     */
    public void showTipsWithoutReload(CharSequence tips){
        // Gives the same result as showTips(tips, false).
        tipsLayout.setVisibility(VISIBLE);
        tipsTextView.setVisibility(VISIBLE);
        tipsTextView.setText(tips);
        reloadTextView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    public TextView getEmptyReloadTv() {
        return reloadTextView;
    }

    public TextView getEmptyTipsTv() {
        return tipsTextView;
    }

    @Override
    public void onClick(View v) {
        // Only the reload text view registers this listener; with no listener set, the tap is
        // ignored.
        if (v == reloadTextView) {
            if (reloadListener != null) {
                reloadListener.onReloadClick(this);
            }
        }
    }

    public void setOnReloadClickListener(OnReloadClickListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * 重新加载点击事件回调
     */
    public interface OnReloadClickListener {
        /**
         * 点击重新加载回调
         */
        public void onReloadClick(EmptyView v);
    }

}
