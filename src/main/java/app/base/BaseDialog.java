/*
 * Base for dialogs built from a subclass layout: construction applies the shared dialog style,
 * inflates getContentLayoutId(), binds ButterKnife views, sets the cancel rules and then calls the
 * subclass's init(). A DialogClickListener, whose onClick takes the dialog and an int which code,
 * can be stored through setOnClickListener.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.Styles;
import app.net.core.LogUtils;

public abstract class BaseDialog extends Dialog {




    //对话框取消事件
    public static final int BUTTON_CANCEL = 1;
    //对话框提交事件
    public static final int BUTTON_SUBMIT = 2;
    private final String TAG = "BaseDialog";
    public Activity activity;

    public void setOnClickListener(DialogClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DialogClickListener onClickListener;
    public View rootView;
    private Unbinder unbinder;

    public BaseDialog(Fragment fragment) {
        // getActivity() returns an Activity, so this picks the Activity constructor, which runs
        // initialize(); the fragment must already be attached or getActivity() is null.
        this(fragment.getActivity());
    }

    private BaseDialog(Context context) {
        super(context, Styles.mDialog);
    }

    public BaseDialog(Activity context) {
        // initialize() runs inside this constructor, before a subclass's own field initializers,
        // so values that init() assigns to such fields are overwritten by them afterwards.
        super(context, Styles.mDialog);
        this.activity = context;
        //设置布局
        initialize();
    }


    /**
     * 设置布局
     */
    private void initialize() {
        try {
            rootView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), null, false);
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
            // Failures are only logged, so the constructor still returns and the dialog may be
            // partly set up.
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    public abstract int getContentLayoutId();

    public abstract void init();


    /*对话框按钮点击事件监听**/
    public interface DialogClickListener {
        void onClick(Dialog dialog, int which);
    }

}
