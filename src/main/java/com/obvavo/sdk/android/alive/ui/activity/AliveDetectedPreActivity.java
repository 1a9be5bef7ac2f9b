/*
 * Starting screen of the liveness flow. It keeps the authToken passed in its intent. Its start
 * button hands control to the base class permission check, which launches detection once camera
 * and storage access are granted. Leaving by the back icon or the system back key reports a cancel
 * to the engine's result listener, with a string telling which control was used.
 */
package com.obvavo.sdk.android.alive.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yjhb.android.feibang.R;
import com.obvavo.sdk.android.alive.ui.api.AliveUiEngine;
import com.obvavo.sdk.android.alive.ui.listener.OnSingleClickListener;

public class AliveDetectedPreActivity extends BaseAliveActivity {
    private TextView tvTitle;
    private ImageView ivBtnBack;
    private Button btnStartDetected;
    private static final String TAG = "AliveDetectedPreActivity<--->";

    @Override
    public int getLayoutId() {
        return AliveUiEngine.getInstance().getLayoutAliveDetectedPreId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be stored before any click can reach checkPermissions, because the base class
        // forwards this field to the detection activity. A missing extra leaves it null.
        authToken = getIntent().getStringExtra("authToken");
        initView();
        initListener();
    }


    /**
     * Called after initView, so both buttons are known to be non-null here.
     */
    private void initListener() {

        ivBtnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The tag detected_pr_btn_back lets the listener tell this exit apart from
                // detected_pr_key_back, which is sent from onBackPressed.
                cancel("detected_pr_btn_back");
                finish();
            }
        });

        btnStartDetected.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // TextUtils.isEmpty covers both null and the empty string, so the flow stops with
                // a toast before any permission prompt appears.
                if (TextUtils.isEmpty(authToken)) {
                    AliveUiEngine.getInstance().showToast(getApplicationContext(), "token 为空,请检查token是否已经获取了");
                    return;
                }
                // This may only request a permission and return. In that case detection starts
                // later, from onRequestPermissionsResult, once the grant arrives.
                checkPermissions();
            }
        });
    }


    private void initView() {
        tvTitle = findViewById(R.id.jm_alive_ui_id_title_tv_title);
        ivBtnBack = findViewById(R.id.jm_alive_ui_id_title_btn_back);
        btnStartDetected = findViewById(R.id.jm_alive_ui_id_alive_result_pre_btn_start_detected);

        if (tvTitle == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_tv_title");
        }
        if (ivBtnBack == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_title_btn_back");
        }

        if (btnStartDetected == null) {
            throw new IllegalStateException("布局里没有 id jm_alive_ui_id_alive_result_pre_btn_start_detected");
        }

        tvTitle.setText("活体检测");
    }

    @Override
    public void onBackPressed() {
        // The cancel is reported after the superclass has handled the key.
        super.onBackPressed();
        cancel("detected_pr_key_back");
    }

    private void cancel(String from) {
        AliveUiEngine.getInstance().getAliveDetectedResultListener().cancel(from);
    }
}
