/*
 * Dialog base like BaseDialog, except the layout is inflated, bound and handed to init() in
 * onCreate, which the Dialog runs on first show or create, after the subclass constructor has
 * finished; failures there are only logged.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.Styles;
import app.net.core.LogUtils;

public abstract class LayoutDialog extends Dialog {

    public abstract int getLayoutId();

    public abstract void init();


    public Activity activity;
    public View rootView;
    public Unbinder unbinder;

    public LayoutDialog(Activity context) {
        super(context, Styles.mDialog);
        this.activity = context;
    }

    /**
     * 设置布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //加载布局文件
            rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
            setContentView(rootView);

            //绑定注解ButterKnife
            unbinder = ButterKnife.bind(this);

            //允许取消对话框
            setCancelable(true);

            // 点击对话框外部不关闭
            setCanceledOnTouchOutside(false);

            // 执行自定义初始化方法
            init();
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }
}
