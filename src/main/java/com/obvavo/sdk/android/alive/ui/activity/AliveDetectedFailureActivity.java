/*
 * Shows the result screen for a failed liveness check. It inflates the layout whose id the shared
 * AliveUiEngine supplies and requires four views. It then reads the failure reason from the
 * launching intent, displays it and passes it to the engine's result listener. Both the title-bar
 * back icon and the bottom button just close the screen.
 */
package com.obvavo.sdk.android.alive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yjhb.android.feibang.R;
import com.obvavo.sdk.android.alive.ui.api.AliveUiEngine;
import com.obvavo.sdk.android.alive.ui.listener.OnSingleClickListener;

/**
 * 活体认证失败回调页面
 */
public class AliveDetectedFailureActivity extends BaseAliveActivity {
    private TextView tvTitle, tvErrorTips;
    private Button btnBackToDemo;
    private ImageView ivBtnBack;

    @Override
    public int getLayoutId() {
        return AliveUiEngine.getInstance().getLayoutAliveDetectedFailId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Runs after super.onCreate has set the content view, so these lookups search the
     * engine-supplied layout. A missing id stops creation with an IllegalStateException naming
     * that id, instead of causing a NullPointerException later.
     */
    private void initView() {
        tvTitle = findViewById(R.id.jm_alive_ui_id_title_tv_title);
        ivBtnBack = findViewById(R.id.jm_alive_ui_id_title_btn_back);
        tvErrorTips = findViewById(R.id.jm_alive_ui_id_alive_result_fail_tv_error_tips);
        btnBackToDemo = findViewById(R.id.jm_alive_ui_id_alive_result_fail_btn_back_to_demo);

        if (tvTitle == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_tv_title");
        }
        if (ivBtnBack == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_btn_back");
        }
        if (tvErrorTips == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_result_fail_tv_error_tips");
        }
        if (btnBackToDemo == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_result_fail_btn_back_to_demo");
        }

        // Closing reports nothing more, because the failure was already sent to the listener while
        // the screen was being created.
        btnBackToDemo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        ivBtnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        tvTitle.setText("检测结果");

        // If the intent carries no errorMsg extra this is null: the label then reads the prefix
        // followed by "null", and fail receives null.
        String errorStr = getIntent().getStringExtra("errorMsg");
        tvErrorTips.setText("原因：" + errorStr);


        //增加ErrorListener回调
        AliveUiEngine.getInstance().getAliveDetectedResultListener().fail(errorStr);
    }


}
