/*
 * Result screen for a passed liveness check. It reads the score from the launching intent and
 * forwards it to the engine's result listener if one is registered. Both back controls close the
 * screen without reporting anything else.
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

public class AliveDetectedSuccessActivity extends BaseAliveActivity {
    private TextView tvTitle;
    private Button btnBackToDemo;
    private ImageView ivBtnBack;

    @Override
    public int getLayoutId() {
        return AliveUiEngine.getInstance().getLayoutAliveDetectedSuccessId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups follow super.onCreate, which has already inflated the engine-supplied
        // layout. Any missing id throws immediately.
        tvTitle = findViewById(R.id.jm_alive_ui_id_title_tv_title);
        ivBtnBack = findViewById(R.id.jm_alive_ui_id_title_btn_back);
        btnBackToDemo = findViewById(R.id.jm_alive_ui_id_alive_result_success_btn_back_to_demo);

        if (tvTitle == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_tv_title");
        }
        if (ivBtnBack == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_btn_back");
        }
        if (btnBackToDemo == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_result_success_btn_back_to_demo");
        }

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

        // A missing score extra yields the default 0, which widens from float to double, so the
        // listener then receives 0.0.
        double score = getIntent().getDoubleExtra("score", 0f);
        // With no registered listener the score is not reported at all.
        if (AliveUiEngine.getInstance().getAliveDetectedResultListener() != null) {
            AliveUiEngine.getInstance().getAliveDetectedResultListener().success(score);
        }
    }
}
